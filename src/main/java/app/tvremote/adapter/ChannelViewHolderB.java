/*
 * Holds a media row whose ClickableIconBinding gets, through its setter, a MediaRowClickListener
 * tied to this holder and to the listener of PagedMediaAdapter. The MediaItemViewModel is created
 * once and kept for the life of the holder.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClickableIconBinding;
import app.tvremote.media.MediaItemViewModel;

public final class ChannelViewHolderB extends RecyclerView.ViewHolder {
    public static final int DEFAULT_FLAGS = 0;
    public final ClickableIconBinding binding;
    public final MediaItemViewModel viewModel;

    public ChannelViewHolderB(PagedMediaAdapter pagedMediaAdapter, ClickableIconBinding clickableIconBinding) {
        super(clickableIconBinding.getRoot());
        this.binding = clickableIconBinding;
        this.viewModel = new MediaItemViewModel();
        clickableIconBinding.setClickListener(new MediaRowClickListener(this, pagedMediaAdapter.listener));
    }
}
