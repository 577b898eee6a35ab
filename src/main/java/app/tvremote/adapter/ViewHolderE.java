/*
 * Holds a row whose ClickActionBinding must be a CardItemBinding, paired with a PairViewModel
 * created once per holder. The constructor sets a ClickHandler, given this holder and the value 2,
 * as the click listener. It then applies it at once through the dirty bit and
 * executePendingBindings.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardItemBinding;
import app.binding.ClickActionBinding;
import app.tvremote.media.PairViewModel;

public class ViewHolderE extends RecyclerView.ViewHolder {
    public static final int DEFAULT_FLAGS = 0;
    public final ClickActionBinding binding;
    public final PairViewModel viewModel;

    public ViewHolderE(ClickActionBinding clickActionBinding) {
        super(clickActionBinding.getRoot());
        this.binding = clickActionBinding;
        this.viewModel = new PairViewModel();
        CardItemBinding cardItemBinding = (CardItemBinding) clickActionBinding;
        cardItemBinding.clickListener = new ClickHandler(this, 2);
        synchronized (cardItemBinding) {
            cardItemBinding.dirtyFlags |= 2;
        }
        cardItemBinding.notifyPropertyChanged(1);
        cardItemBinding.executePendingBindings();
    }
}
