/*
 * Binds one app row. The constructor attaches a SonyAppClickListener of type 0 to the card and one
 * of type 1 to the click handler, once per holder. bind copies the title, the icon and the
 * favorite state into the holder's StateViewModel and flushes the binding so the row updates at
 * once.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import solmenia.app.tvremote.models.SonyApp;

import app.binding.CardItemBinding2;
import app.binding.ImageButtonBaseBinding;

import app.tvremote.media.StateViewModel;

import tv.remote.control.lg.R;

public final class SonyAppViewHolder extends RecyclerView.ViewHolder {
    public final ImageButtonBaseBinding binding;
    public final StateViewModel viewModel;

    public SonyAppViewHolder(AppListAdapter adapter, ImageButtonBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = new StateViewModel();

        // Set the item click listener, mark it dirty and rebind
        SonyAppClickListener itemClickListener = new SonyAppClickListener(this, adapter, 0);
        // Both methods cast to CardItemBinding2, whose dirty-flag field is mDirtyFlags rather than
        // dirtyFlags.
        CardItemBinding2 bindingImpl = (CardItemBinding2) binding;
        bindingImpl.clickListener = itemClickListener;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x10L;
        }
        bindingImpl.notifyPropertyChanged(1);
        bindingImpl.executePendingBindings();
        // Type 1 makes this handler call adapter.onItemLongClick.
        binding.setClickHandler(new SonyAppClickListener(this, adapter, 1));
    }

    public final void bind(SonyApp model) {
        viewModel.firstFlag.setValue(model.getTitle());
        viewModel.secondFlag.setValue(model.getIcon());
        // The star follows isFavorite on every bind, so a recycled row does not keep the previous
        // app's star.
        viewModel.starIcon.setValue(model.isFavorite() ? R.mipmap.ic_star_fill : R.mipmap.ic_star_empty);

        CardItemBinding2 bindingImpl = (CardItemBinding2) binding;
        bindingImpl.imageButtonState = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x20L;
        }
        // Property id 23 and the dirty bit mark the new view model, and executePendingBindings
        // applies it before bind returns.
        bindingImpl.notifyPropertyChanged(23);
        bindingImpl.executePendingBindings();
    }
}
