/*
 * Holds a device row binding and a ListViewModel that DeviceAndPlaylistAdapter fills on each bind.
 * It wires the row's RowClickListener once in the constructor, so recycled rows keep the same
 * listener.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ButtonGroupBinding;
import app.binding.ReasonItemBinding2;

import app.tvremote.media.ListViewModel;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;
    public final ButtonGroupBinding binding;
    public final ListViewModel viewModel;

    static {
        VIEW_TYPE = 0;
    }

    public DeviceViewHolder(DeviceAndPlaylistAdapter adapter, ButtonGroupBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = new ListViewModel();

        // Set the device click listener, mark it dirty and rebind
        RowClickListener clickListener =
                new RowClickListener(this, adapter);
        // The cast needs the layout that the adapter inflates for kind 0. The dirty bit and
        // executePendingBindings apply the new listener immediately rather than on the next frame.
        ReasonItemBinding2 bindingImpl = (ReasonItemBinding2) binding;
        bindingImpl.clickListener = clickListener;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(1);
        bindingImpl.executePendingBindings();
    }
}
