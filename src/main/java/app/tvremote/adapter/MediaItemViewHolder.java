/*
 * Pairs a TitleBinding row with a MediaItemViewModel created once per holder, and sets no click
 * listener of its own.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TitleBinding;
import app.tvremote.media.MediaItemViewModel;

public final class MediaItemViewHolder extends RecyclerView.ViewHolder {
    public final TitleBinding binding;
    public final MediaItemViewModel viewModel;

    public MediaItemViewHolder(TitleBinding titleBinding) {
        super(titleBinding.getRoot());
        this.binding = titleBinding;
        this.viewModel = new MediaItemViewModel();
    }
}
