/*
 * Holds one inflated row binding and a FolderViewModel of its own, and wires the row's click
 * handler once, when the holder is created. The handler is a MediaRowClickListener built from this
 * holder and the adapter's listener, so the holder keeps it as it is recycled and rebound.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClickBaseBinding;
import app.binding.RecyclerItemGoogleDriveBinding;

import app.tvremote.media.FolderViewModel;

public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;
    public final ClickBaseBinding binding;
    public final FolderViewModel viewModel;

    static {
        VIEW_TYPE = 0;
    }

    public ActionViewHolder(MixedMediaAdapter adapter, ClickBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = new FolderViewModel();

        // Set the item click listener, mark it dirty and rebind
        android.view.View.OnClickListener clickListener =
                new MediaRowClickListener(this, adapter.listener);
        // The constructor needs the binding to be the generated RecyclerItemGoogleDriveBinding.
        // Any other ClickBaseBinding subclass fails this cast.
        RecyclerItemGoogleDriveBinding bindingImpl = (RecyclerItemGoogleDriveBinding) binding;
        bindingImpl.clickListener = clickListener;
        synchronized (bindingImpl) {
            // Setting the dirty bit under the binding's lock makes executePendingBindings
            // re-evaluate expressions that read clickListener. The call then applies the listener
            // immediately instead of on the next frame.
            bindingImpl.dirtyFlags |= 0x10L;
        }
        bindingImpl.notifyPropertyChanged(1);
        bindingImpl.executePendingBindings();
    }
}
