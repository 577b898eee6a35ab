/*
 * Holds a row whose ClickableBinding must be a ChannelCardBindingImpl, with a DurationViewModel
 * created once per holder. Its click listener is a ClickHandler given this holder and the value 1.
 * The dirty bit and executePendingBindings apply it before the constructor returns, and subclasses
 * inherit this wiring.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ChannelCardBindingImpl;
import app.binding.ClickableBinding;
import app.tvremote.media.DurationViewModel;

public class ViewHolderD extends RecyclerView.ViewHolder {
    public static final int DEFAULT_FLAGS = 0;
    public final ClickableBinding binding;
    public final DurationViewModel viewModel;

    public ViewHolderD(ClickableBinding clickableBinding) {
        super(clickableBinding.getRoot());
        this.binding = clickableBinding;
        this.viewModel = new DurationViewModel();
        ChannelCardBindingImpl channelCardBindingImpl = (ChannelCardBindingImpl) clickableBinding;
        channelCardBindingImpl.clickListener = new ClickHandler(this, 1);
        synchronized (channelCardBindingImpl) {
            channelCardBindingImpl.dirtyFlags |= 8;
        }
        channelCardBindingImpl.notifyPropertyChanged(1);
        channelCardBindingImpl.executePendingBindings();
    }
}
