/*
 * Backs a paged list with an optional loading row at its end. The constructor's number fixes the
 * row kind: 0 shows GGPhotoItem photos, 1 shows GGImageItem images, and any other value shows
 * YTVideoItem videos, each with its own layout and holder. State is the items list and the
 * footerVisible flag, and getItemCount and getItemViewType both place the footer at position
 * items.size(). setItems must run before showFooter or hideFooter, since both read items and throw
 * if it was never set. While a footer is showing, setItems removes it and announces only the
 * appended rows.
 */
package app.tvremote.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClickableIconBinding;
import app.binding.ProgressBarBinding;
import app.binding.RecyclerItemYoutubeBinding;
import app.binding.AbstractImageBinding;

import solmenia.app.tvremote.models.GGImageItem;
import solmenia.app.tvremote.models.GGPhotoItem;
import solmenia.app.tvremote.models.YTVideoItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;


import app.tvremote.media.MediaItemViewModel;
import app.tvremote.media.TripleStateViewModel2;

import tv.remote.control.lg.R;

public final class PagedMediaAdapter extends RecyclerView.Adapter {
    /**
     * Selects the row kind in every switch below. The three branches of hideFooter, setItems,
     * showFooter, getItemCount and getItemViewType behave the same, while onCreateViewHolder and
     * onBindViewHolder differ by kind.
     */
    public final int kind;
    /**
     * Read by MediaViewHolder, which hands it to its click listener.
     */
    public final kotlin.jvm.functions.Function1 listener;
    /**
     * Stays null until the first setItems; while it is null, getItemCount returns 0 and the footer
     * methods throw.
     */
    public List items;
    /**
     * When true, one extra row follows the items, and it is counted only while items is non-null.
     */
    public boolean footerVisible;

    /**
     * items starts null and footerVisible starts false, so the list shows no rows until setItems.
     */
    public PagedMediaAdapter(int i, kotlin.jvm.functions.Function1 connectListener) {
        this.kind = i;
        this.listener = connectListener;
    }

    /**
     * Does nothing when no footer is shown. Otherwise it clears the flag first, so getItemCount
     * already excludes the footer when RecyclerView reacts to the removal at index items.size();
     * with 10 items that index is 10.
     */
    public final void hideFooter() {
        switch (this.kind) {
            case 0:
                if (this.footerVisible) {
                    this.footerVisible = false;
                    List list = this.items;
                    if (list != null) {
                        notifyItemRemoved(list.size());
                        return;
                    } else {
                        // throwUninitializedPropertyAccessException always throws, so the throw
                        // null below it is not reached.
                        Intrinsics.throwUninitializedPropertyAccessException("items");
                        throw null;
                    }
                } else {
                    return;
                }
            // Kind 1, like the default branch below, repeats the kind 0 steps exactly.
            case 1:
                if (this.footerVisible) {
                    this.footerVisible = false;
                    List list2 = this.items;
                    if (list2 != null) {
                        notifyItemRemoved(list2.size());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("items");
                        throw null;
                    }
                } else {
                    return;
                }
            default:
                if (this.footerVisible) {
                    this.footerVisible = false;
                    List list3 = this.items;
                    if (list3 != null) {
                        notifyItemRemoved(list3.size());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("items");
                        throw null;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Replaces the list. With no footer shown, the whole list is treated as changed; with a footer
     * shown, the footer is removed first and only rows past the old size are announced as
     * inserted.
     */
    public final void setItems(List list) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "dataList");
                // hideFooter must run before items is reassigned, because it announces the removal
                // at the old size, where the footer actually sits.
                if (this.footerVisible) {
                    hideFooter();
                    // Reads the old list after hideFooter but before the assignment, so size is
                    // the old item count; it stays 0 if items was null.
                    List list2 = this.items;
                    int size = 0;
                    if (list2 != null) {
                        size = list2.size();
                    }
                    this.items = list;
                    // Assumes the new list keeps the old rows at the front and adds at the end: 20
                    // old rows with a footer and a new list of 35 give a removal at 20, then 15
                    // rows inserted from 20.
                    notifyItemRangeInserted(size, list.size() - size);
                    return;
                }
                this.items = list;
                // Without a footer shown, all rows are rebound, which also covers the first
                // assignment when items was null.
                notifyDataSetChanged();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(list, "dataList");
                if (this.footerVisible) {
                    hideFooter();
                    List list3 = this.items;
                    int size2 = 0;
                    if (list3 != null) {
                        size2 = list3.size();
                    }
                    this.items = list;
                    notifyItemRangeInserted(size2, list.size() - size2);
                    return;
                }
                this.items = list;
                notifyDataSetChanged();
                return;
            default:
                Intrinsics.checkNotNullParameter(list, "dataList");
                if (this.footerVisible) {
                    hideFooter();
                    List list4 = this.items;
                    int size3 = 0;
                    if (list4 != null) {
                        size3 = list4.size();
                    }
                    this.items = list;
                    notifyItemRangeInserted(size3, list.size() - size3);
                    return;
                }
                this.items = list;
                notifyDataSetChanged();
                return;
        }
    }

    /**
     * Sets the flag before notifying, so getItemCount already includes the extra row; the insert
     * lands at index items.size(), just after the last item.
     */
    public final void showFooter() {
        switch (this.kind) {
            case 0:
                this.footerVisible = true;
                List list = this.items;
                if (list != null) {
                    notifyItemInserted(list.size());
                    return;
                } else {
                    // Reached when showFooter runs before any setItems. footerVisible is already
                    // true by then, but getItemCount still returns 0 because items is null.
                    Intrinsics.throwUninitializedPropertyAccessException("items");
                    throw null;
                }
            case 1:
                this.footerVisible = true;
                List list2 = this.items;
                if (list2 != null) {
                    notifyItemInserted(list2.size());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("items");
                    throw null;
                }
            default:
                this.footerVisible = true;
                List list3 = this.items;
                if (list3 != null) {
                    notifyItemInserted(list3.size());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("items");
                    throw null;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Kind 0 rows use the media layout with a MediaViewHolder.
                if (viewType == 0) {
                    LayoutInflater from = LayoutInflater.from(parent.getContext());
                    int i = ClickableIconBinding.VERSION;
                    // the binding's inflate through the library internals moved to PagedMediaAdapterLibraryInternals.java, see README
                    ClickableIconBinding clickableIconBinding = DataBindingUtil.inflate(from, R.layout.recycler_item_media, parent, false);
                    Intrinsics.checkNotNullExpressionValue(clickableIconBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                    return new MediaViewHolder(this, clickableIconBinding);
                }
                LayoutInflater from2 = LayoutInflater.from(parent.getContext());
                int i2 = ProgressBarBinding.DEFAULT_FLAG;
                ProgressBarBinding progressBarBinding = DataBindingUtil.inflate(from2, R.layout.recycler_item_progress_loading, parent, false);
                Intrinsics.checkNotNullExpressionValue(progressBarBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                // The kind number is passed to the loading holder, and each kind inflates the same
                // progress layout.
                return new LoadingViewHolder(progressBarBinding, 0);
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Kind 1 uses the same media layout as kind 0, but with a ChannelViewHolderB.
                if (viewType == 0) {
                    LayoutInflater from3 = LayoutInflater.from(parent.getContext());
                    int i3 = ClickableIconBinding.VERSION;
                    ClickableIconBinding clickableIconBinding2 = DataBindingUtil.inflate(from3, R.layout.recycler_item_media, parent, false);
                    Intrinsics.checkNotNullExpressionValue(clickableIconBinding2, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                    return new ChannelViewHolderB(this, clickableIconBinding2);
                }
                LayoutInflater from4 = LayoutInflater.from(parent.getContext());
                int i4 = ProgressBarBinding.DEFAULT_FLAG;
                ProgressBarBinding progressBarBinding2 = DataBindingUtil.inflate(from4, R.layout.recycler_item_progress_loading, parent, false);
                Intrinsics.checkNotNullExpressionValue(progressBarBinding2, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                return new LoadingViewHolder(progressBarBinding2, 1);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Other kinds use the recycler_item_youtube layout with a ChannelViewHolder.
                if (viewType == 0) {
                    LayoutInflater from5 = LayoutInflater.from(parent.getContext());
                    int i5 = RecyclerItemYoutubeBinding.DATA_INDEX;
                    RecyclerItemYoutubeBinding youtubeBinding = DataBindingUtil.inflate(from5, R.layout.recycler_item_youtube, parent, false);
                    Intrinsics.checkNotNullExpressionValue(youtubeBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                    return new ChannelViewHolder(this, youtubeBinding);
                }
                LayoutInflater from6 = LayoutInflater.from(parent.getContext());
                int i6 = ProgressBarBinding.DEFAULT_FLAG;
                ProgressBarBinding progressBarBinding3 = DataBindingUtil.inflate(from6, R.layout.recycler_item_progress_loading, parent, false);
                Intrinsics.checkNotNullExpressionValue(progressBarBinding3, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                return new LoadingViewHolder(progressBarBinding3, 2);
        }
    }

    @Override
    public final int getItemCount() {
        int i = 0;
        switch (this.kind) {
            case 0:
                int size;
                if (this.footerVisible) {
                    size = 1;
                } else {
                    size = 0;
                }
                List list = this.items;
                if (list != null) {
                    i = list.size() + size;
                }
                return i;
            case 1:
                int size2;
                if (this.footerVisible) {
                    size2 = 1;
                } else {
                    size2 = 0;
                }
                List list2 = this.items;
                if (list2 != null) {
                    i = list2.size() + size2;
                }
                return i;
            default:
                int size3;
                if (this.footerVisible) {
                    size3 = 1;
                } else {
                    size3 = 0;
                }
                List list3 = this.items;
                if (list3 != null) {
                    i = size3 + list3.size();
                }
                return i;
        }
    }

    // View type 1 is the loading footer placed right after the last item.
    @Override
    public final int getItemViewType(int position) {
        // Position items.size() gives 1 even with the footer hidden, but getItemCount then stops
        // one short, so RecyclerView does not ask for it. With 10 items, positions 0 to 9 give 0
        // and position 10 gives 1.
        switch (this.kind) {
            case 0:
                List list = this.items;
                if (list != null) {
                    if (position == list.size()) {
                        return 1;
                    }
                    return 0;
                }
                // With items still null the count is 0, so this fallback only answers direct
                // callers; RecyclerView's default here is 0.
                return super.getItemViewType(position);
            case 1:
                List list2 = this.items;
                if (list2 != null) {
                    if (position == list2.size()) {
                        return 1;
                    }
                    return 0;
                }
                return super.getItemViewType(position);
            default:
                List list3 = this.items;
                if (list3 != null) {
                    if (position == list3.size()) {
                        return 1;
                    }
                    return 0;
                }
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "holder");
                if (getItemViewType(position) == 0) {
                    List list2 = this.items;
                    if (list2 != null) {
                        // The position indexes the list directly, since the footer only ever comes
                        // after the last item.
                        GGPhotoItem gGPhotoItem = (GGPhotoItem) list2.get(position);
                        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
                        Intrinsics.checkNotNullParameter(gGPhotoItem, "media");
                        MediaItemViewModel mediaItemViewModel = mediaViewHolder.itemState;
                        mediaItemViewModel.getClass();
                        // A photo row shows its baseUrl as the view model's path.
                        mediaItemViewModel.path.setValue(gGPhotoItem.getBaseUrl());
                        // setViewModel on the binding applies the filled model, and the holder
                        // keeps the same MediaItemViewModel across rebinds.
                        mediaViewHolder.binding.setViewModel(mediaViewHolder.itemState);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("items");
                    throw null;
                }
                // Footer rows have no data to bind.
                return;
            case 1:
                Intrinsics.checkNotNullParameter(holder, "holder");
                if (getItemViewType(position) == 0) {
                    List list3 = this.items;
                    if (list3 != null) {
                        GGImageItem gGImageItem = (GGImageItem) list3.get(position);
                        ChannelViewHolderB channelViewHolderB = (ChannelViewHolderB) holder;
                        Intrinsics.checkNotNullParameter(gGImageItem, "media");
                        MediaItemViewModel mediaItemViewModel2 = channelViewHolderB.viewModel;
                        mediaItemViewModel2.getClass();
                        // An image row uses the thumbnail link of its nested image.
                        mediaItemViewModel2.path.setValue(gGImageItem.getImage().getThumbnailLink());
                        channelViewHolderB.binding.setViewModel(channelViewHolderB.viewModel);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("items");
                    throw null;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(holder, "holder");
                if (getItemViewType(position) == 0) {
                    List list4 = this.items;
                    if (list4 != null) {
                        YTVideoItem yTVideoItem = (YTVideoItem) list4.get(position);
                        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
                        // Title, channel title and thumbnail URL fill the three states in that
                        // order.
                        Intrinsics.checkNotNullParameter(yTVideoItem, "video");
                        TripleStateViewModel2 tripleStateViewModel2 = channelViewHolder.viewModel;
                        tripleStateViewModel2.getClass();
                        tripleStateViewModel2.firstState.setValue(yTVideoItem.getTitle());
                        tripleStateViewModel2.secondState.setValue(yTVideoItem.getChannelTitle());
                        tripleStateViewModel2.thirdState.setValue(yTVideoItem.getThumbnailURL());
                        AbstractImageBinding youtubeBinding = channelViewHolder.binding;
                        TripleStateViewModel2 tripleStateViewModel22 = channelViewHolder.viewModel;
                        RecyclerItemYoutubeBinding youtubeBindingImpl = (RecyclerItemYoutubeBinding) youtubeBinding;
                        youtubeBindingImpl.viewModel = tripleStateViewModel22;
                        // Sets the dirty bit under the binding's lock, then executes at once, so a
                        // recycled row shows this video without waiting for the next frame.
                        synchronized (youtubeBindingImpl) {
                            youtubeBindingImpl.dirtyFlags |= 16;
                        }
                        youtubeBindingImpl.notifyPropertyChanged(23);
                        youtubeBindingImpl.executePendingBindings();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("items");
                    throw null;
                }
                return;
        }
    }
}
