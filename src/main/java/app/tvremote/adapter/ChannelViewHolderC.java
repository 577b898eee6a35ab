/*
 * Holds a MixedMediaAdapter row whose ClickableIconBinding gets, through its setter, a
 * MediaRowClickListener carrying this holder and that adapter's listener. A MediaItemViewModel is
 * created once per holder.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClickableIconBinding;
import app.tvremote.media.MediaItemViewModel;

public final class ChannelViewHolderC extends RecyclerView.ViewHolder {
    public static final int DEFAULT_FLAGS = 0;
    public final ClickableIconBinding binding;
    public final MediaItemViewModel viewModel;

    public ChannelViewHolderC(MixedMediaAdapter mixedMediaAdapter, ClickableIconBinding clickableIconBinding) {
        super(clickableIconBinding.getRoot());
        this.binding = clickableIconBinding;
        this.viewModel = new MediaItemViewModel();
        clickableIconBinding.setClickListener(new MediaRowClickListener(this, mixedMediaAdapter.listener));
    }
}
