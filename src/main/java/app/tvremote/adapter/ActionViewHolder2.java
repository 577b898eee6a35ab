/*
 * Builds a list row holder around an inflated click-handler binding, gives it its own
 * PairViewModel2, and attaches a RowClickListener made from the holder and its
 * DeviceAndPlaylistAdapter.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClickHandlerBinding;
import app.binding.ItemBinding;

import app.tvremote.media.PairViewModel2;

public final class ActionViewHolder2 extends RecyclerView.ViewHolder {
    public static final int TYPE;
    public final ClickHandlerBinding binding;
    public final PairViewModel2 viewModel;

    static {
        TYPE = 0;
    }

    public ActionViewHolder2(DeviceAndPlaylistAdapter deviceAndPlaylistAdapter, ClickHandlerBinding clickHandlerBinding) {
        super(clickHandlerBinding.getRoot());
        this.binding = clickHandlerBinding;
        this.viewModel = new PairViewModel2();
        RowClickListener clickListener = new RowClickListener(this, deviceAndPlaylistAdapter);
        ItemBinding itemBinding = (ItemBinding) clickHandlerBinding;
        itemBinding.clickListener = clickListener;
        // The dirty bit is set under the binding's lock, then executePendingBindings applies the
        // new listener at once instead of on the next frame.
        synchronized (itemBinding) {
            itemBinding.dirtyFlags |= 4L;
        }
        itemBinding.notifyPropertyChanged(1);
        itemBinding.executePendingBindings();
    }
}
