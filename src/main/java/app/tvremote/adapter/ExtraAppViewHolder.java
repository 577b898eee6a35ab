/*
 * Holds an app row binding with a FavoriteStateViewModel and attaches two AppClickListener
 * instances when it is created. Type 0 goes on the primary click and calls adapter.onItemClick.
 * Type 1 goes on the star button, whose taps reach adapter.onItemLongClick.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppIconItemBinding;
import app.binding.ImageButtonBinding;

import app.tvremote.media.FavoriteStateViewModel;

public final class ExtraAppViewHolder extends RecyclerView.ViewHolder {
    public final ImageButtonBinding binding;
    public final FavoriteStateViewModel viewModel;

    public ExtraAppViewHolder(AppListAdapter adapter, ImageButtonBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = new FavoriteStateViewModel();

        // Set the item click listener, mark it dirty and rebind
        AppClickListener itemClickListener = new AppClickListener(this, adapter, 0);
        AppIconItemBinding bindingImpl = (AppIconItemBinding) binding;
        bindingImpl.primaryClickListener = itemClickListener;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(1);
        bindingImpl.executePendingBindings();
        // The star listener is set through a setter, whereas the primary listener above is written
        // to the field and flushed by hand.
        binding.setStarButtonClickListener(new AppClickListener(this, adapter, 1));
    }
}
