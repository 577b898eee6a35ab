/*
 * One RecyclerView adapter lists either connectable devices or IPTV playlists. Which constructor
 * built it decides this: the two-argument one sets kind 0 and the three-argument one sets kind 1.
 * Every override switches on kind, so counting, creation and binding always take the same branch.
 * onCreateViewHolder inflates the matching row layout into its holder, and onBindViewHolder copies
 * one list element into that holder's view model and flushes the binding. The viewType argument is
 * not consulted, so all rows of one adapter share one layout.
 */
package app.tvremote.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ButtonGroupBinding;
import app.binding.ClickHandlerBinding;
import app.binding.ItemBinding;
import app.binding.ReasonItemBinding2;

import app.tvremote.media.ListViewModel;
import app.tvremote.media.PairViewModel2;

import kotlin.jvm.functions.Function1;

import com.connectsdk.device.ConnectableDevice;

import solmenia.app.tvremote.models.IPTVPlaylist;

import java.util.ArrayList;
import java.util.List;


import tv.remote.control.lg.R;

public final class DeviceAndPlaylistAdapter extends RecyclerView.Adapter {
    // 0 lists devices, 1 lists IPTV playlists
    public final int kind;
    /**
     * The backing list is kept by reference from the constructor. Its elements are
     * ConnectableDevice for kind 0 and IPTVPlaylist for kind 1; the casts in onBindViewHolder and
     * getDevice depend on this.
     */
    public final List items;
    /**
     * This is the caller's callback. It stays public on the adapter, and each view holder receives
     * the adapter in its constructor.
     */
    public final Function1<Object, ?> listener;

    public DeviceAndPlaylistAdapter(ArrayList arrayList, Function1<Object, ?> listener) {
        super();
        // This value selects the device branch in every switch below.
        this.kind = 0;
        this.items = arrayList;
        this.listener = listener;
    }

    public DeviceAndPlaylistAdapter(ArrayList arrayList, Function1<Object, ?> listener, int i) {
        super();
        // This value selects the playlist branch in every switch below.
        this.kind = 1;
        this.items = arrayList;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return ((ArrayList) this.items).size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.kind) {
            case 0: {
                DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
                ConnectableDevice device = getDevice(i);
                ListViewModel listViewModel = deviceViewHolder.viewModel;
                String friendlyName = device.getFriendlyName();
                // A device with a null friendly name shows its model name instead. For example, a
                // null friendly name with a model name of M puts M in the label, and the IP
                // address fills the second field.
                listViewModel.items.setValue(friendlyName == null ? device.getModelName() : friendlyName);
                listViewModel.selection.setValue(device.getIpAddress());
                // The holder's view model is assigned to the binding again on every bind. The
                // dirty bit, property id 23 and executePendingBindings then push this item's
                // values to the views before the method returns, not on the next frame.
                ReasonItemBinding2 bindingImpl = (ReasonItemBinding2) deviceViewHolder.binding;
                bindingImpl.viewModel = deviceViewHolder.viewModel;
                synchronized (bindingImpl) {
                    bindingImpl.dirtyFlags |= 8L;
                }
                bindingImpl.notifyPropertyChanged(23);
                bindingImpl.executePendingBindings();
                return;
            }
            default: {
                ActionViewHolder2 actionViewHolder2 = (ActionViewHolder2) holder;
                // The cast requires every element of a kind 1 list to be an IPTVPlaylist; any
                // other type throws ClassCastException.
                IPTVPlaylist playlist = (IPTVPlaylist) this.items.get(i);
                PairViewModel2 pairViewModel2 = actionViewHolder2.viewModel;
                // The playlist name and URL fill the two fields of the row's view model, which the
                // binding is then flushed from.
                pairViewModel2.firstValue.setValue(playlist.getName());
                pairViewModel2.secondValue.setValue(playlist.getUrl());
                ItemBinding bindingImpl = (ItemBinding) actionViewHolder2.binding;
                bindingImpl.viewModel = actionViewHolder2.viewModel;
                synchronized (bindingImpl) {
                    bindingImpl.dirtyFlags |= 8L;
                }
                bindingImpl.notifyPropertyChanged(23);
                bindingImpl.executePendingBindings();
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            case 0: {
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                int defaultIndex = ButtonGroupBinding.sDefaultIndex;
                // attachToParent is false because RecyclerView adds the row view to its parent
                // itself.
                ButtonGroupBinding buttonGroupBinding = DataBindingUtil.inflate(from, R.layout.recycler_item_device, viewGroup, false);
                return new DeviceViewHolder(this, buttonGroupBinding);
            }
            default: {
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                int defaultIndex = ClickHandlerBinding.sDefaultIndex;
                // The playlist row layout pairs with ActionViewHolder2, just as the device layout
                // pairs with DeviceViewHolder.
                ClickHandlerBinding clickHandlerBinding = DataBindingUtil.inflate(from, R.layout.recycler_item_iptv, viewGroup, false);
                return new ActionViewHolder2(this, clickHandlerBinding);
            }
        }
    }

    /**
     * Only valid for a device adapter (kind 0). A playlist element throws ClassCastException, and
     * a position outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public final ConnectableDevice getDevice(int position) {
        Object obj = ((ArrayList) items).get(position);
        return (ConnectableDevice) obj;
    }
}
