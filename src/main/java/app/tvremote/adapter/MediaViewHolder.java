/*
 * Holds one media row: its clickable icon binding and a MediaItemViewModel of its own, which
 * PagedMediaAdapter fills on bind.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClickableIconBinding;

import app.tvremote.media.MediaItemViewModel;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE;
    public final ClickableIconBinding binding;
    public final MediaItemViewModel itemState;

    static {
        TYPE = 0;
    }

    public MediaViewHolder(PagedMediaAdapter pagedMediaAdapter, ClickableIconBinding clickableIconBinding) {
        super(clickableIconBinding.getRoot());
        this.binding = clickableIconBinding;
        this.itemState = new MediaItemViewModel();
        // Clicks go to a MediaRowClickListener holding this holder and the adapter's listener
        // function.
        clickableIconBinding.setClickListener(new MediaRowClickListener(this, pagedMediaAdapter.listener));
    }
}
