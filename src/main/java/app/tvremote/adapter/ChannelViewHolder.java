/*
 * Holds one media row built on a RecyclerItemYoutubeBinding, with a TripleStateViewModel2 created
 * once per holder, and installs a single MediaRowClickListener that receives this holder and the
 * listener of PagedMediaAdapter.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AbstractImageBinding;
import app.binding.RecyclerItemYoutubeBinding;
import app.tvremote.media.TripleStateViewModel2;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_FLAGS = 0;
    public final AbstractImageBinding binding;
    public final TripleStateViewModel2 viewModel;

    public ChannelViewHolder(PagedMediaAdapter pagedMediaAdapter, AbstractImageBinding abstractImageBinding) {
        super(abstractImageBinding.getRoot());
        this.binding = abstractImageBinding;
        this.viewModel = new TripleStateViewModel2();
        // The cast requires the binding to be a RecyclerItemYoutubeBinding; after the listener is
        // stored, the dirty bit and executePendingBindings apply it at once.
        RecyclerItemYoutubeBinding recyclerItemYoutubeBinding = (RecyclerItemYoutubeBinding) abstractImageBinding;
        recyclerItemYoutubeBinding.clickListener = new MediaRowClickListener(this, pagedMediaAdapter.listener);
        synchronized (recyclerItemYoutubeBinding) {
            recyclerItemYoutubeBinding.dirtyFlags |= 8;
        }
        recyclerItemYoutubeBinding.notifyPropertyChanged(1);
        recyclerItemYoutubeBinding.executePendingBindings();
    }
}
