/*
 * Holds a MixedMediaAdapter row backed by a CardImageBinding and a TripleStateViewModel created
 * once per holder. The constructor stores a MediaRowClickListener carrying this holder and the
 * adapter's listener. It then sets the dirty bit and executes pending bindings so the listener
 * applies at once.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardImageBinding;
import app.binding.ImageBaseBinding;
import app.tvremote.media.TripleStateViewModel;

public final class SlideViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_FLAGS = 0;
    public final ImageBaseBinding binding;
    public final TripleStateViewModel viewModel;

    public SlideViewHolder(MixedMediaAdapter mixedMediaAdapter, ImageBaseBinding imageBaseBinding) {
        super(imageBaseBinding.getRoot());
        this.binding = imageBaseBinding;
        this.viewModel = new TripleStateViewModel();
        CardImageBinding cardImageBinding = (CardImageBinding) imageBaseBinding;
        cardImageBinding.clickListener = new MediaRowClickListener(this, mixedMediaAdapter.listener);
        synchronized (cardImageBinding) {
            cardImageBinding.dirtyFlags |= 8;
        }
        cardImageBinding.notifyPropertyChanged(1);
        cardImageBinding.executePendingBindings();
    }
}
