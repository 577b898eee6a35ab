package app.tvremote.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.c_2;
import androidx.databinding.j_2;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ButtonGroupBinding;
import app.binding.ClickHandlerBinding;
import app.binding.ItemBinding;
import app.binding.ReasonItemBinding2;

import app.tvremote.media.ListViewModel;
import app.tvremote.media.PairViewModel2;

import callbacks.ItemCallback;

import com.connectsdk.device.ConnectableDevice;

import solmenia.app.tvremote.models.IPTVPlaylist;

import java.util.ArrayList;
import java.util.List;

import listeners.ConnectListener;

import tv.remote.control.lg.R;

/**
 * Backs either the device list or the IPTV playlist list. The mode is fixed by the constructor
 * used and never changes afterwards.
 */
public final class DeviceAndPlaylistAdapter extends RecyclerView.Adapter {
    // 0 lists devices, 1 lists IPTV playlists
    public final int kind;
    public final List items;
    public final ConnectListener listener;

    public DeviceAndPlaylistAdapter(ArrayList arrayList, ItemCallback listener) {
        super();
        this.kind = 0;
        this.items = arrayList;
        this.listener = listener;
    }

    /**
     * The int argument is ignored; only calling this overload selects playlist mode (kind 1).
     */
    public DeviceAndPlaylistAdapter(ArrayList arrayList, ItemCallback listener, int i) {
        super();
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
                // A device without a friendly name shows its model name instead.
                listViewModel.deviceName.setValue(friendlyName == null ? device.getModelName() : friendlyName);
                listViewModel.ipAddress.setValue(device.getIpAddress());
                ReasonItemBinding2 bindingImpl = (ReasonItemBinding2) deviceViewHolder.binding;
                bindingImpl.deviceItemViewModel = deviceViewHolder.viewModel;
                synchronized (bindingImpl) {
                    // Bit 8 marks the device view model; the holder's constructor uses bit 4 for
                    // its click listener.
                    bindingImpl.dirtyFlags |= 8L;
                }
                bindingImpl.e0(23);
                bindingImpl.S0();
                return;
            }
            default: {
                ActionViewHolder2 actionViewHolder2 = (ActionViewHolder2) holder;
                IPTVPlaylist playlist = (IPTVPlaylist) this.items.get(i);
                PairViewModel2 pairViewModel2 = actionViewHolder2.viewModel;
                pairViewModel2.name.setValue(playlist.getName());
                pairViewModel2.url.setValue(playlist.getUrl());
                ItemBinding bindingImpl = (ItemBinding) actionViewHolder2.binding;
                bindingImpl.viewModel = actionViewHolder2.viewModel;
                synchronized (bindingImpl) {
                    bindingImpl.dirtyFlags |= 8L;
                }
                bindingImpl.e0(23);
                bindingImpl.S0();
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
                DataBinderMapperImpl dataBinderMapperImpl = c_2.a;
                ButtonGroupBinding buttonGroupBinding = (ButtonGroupBinding) j_2.M0(from, R.layout.recycler_item_device, viewGroup, false, null);
                return new DeviceViewHolder(this, buttonGroupBinding);
            }
            default: {
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                int defaultIndex = ClickHandlerBinding.sDefaultIndex;
                DataBinderMapperImpl dataBinderMapperImpl = c_2.a;
                ClickHandlerBinding clickHandlerBinding = (ClickHandlerBinding) j_2.M0(from, R.layout.recycler_item_iptv, viewGroup, false, null);
                return new ActionViewHolder2(this, clickHandlerBinding);
            }
        }
    }

    /**
     * Only valid in device mode; playlist items fail the cast with ClassCastException. A position
     * out of range throws IndexOutOfBoundsException.
     */
    public final ConnectableDevice getDevice(int position) {
        Object obj = ((ArrayList) items).get(position);
        return (ConnectableDevice) obj;
    }
}
