/*
 * Lists MediaItem entries with a single row type. onCreateViewHolder inflates recycler_item_slide
 * into a MediaItemViewHolder. onBindViewHolder passes the item to the holder's MediaItemViewModel,
 * attaches the view model to the binding and applies pending bindings at once.
 */
package app.tvremote.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import solmenia.app.tvremote.models.MediaItem;

import app.binding.ImageCardBinding;
import app.binding.TitleBinding;
import app.tvremote.media.MediaItemViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import tv.remote.control.lg.R;

public final class MediaAdapter2 extends RecyclerView.Adapter {
    /**
     * Count and bind both read this same list, given by the caller and not copied; a position that
     * no longer exists makes get throw IndexOutOfBoundsException.
     */
    public final ArrayList items;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaItemViewHolder mediaItemViewHolder = (MediaItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(mediaItemViewHolder, "holder");
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
        mediaItemViewHolder.viewModel.bind((MediaItem) obj);
        TitleBinding titleBinding = mediaItemViewHolder.binding;
        MediaItemViewModel mediaItemViewModel = mediaItemViewHolder.viewModel;
        // This works only when the inflated TitleBinding is an ImageCardBinding; the dirty bit
        // plus executePendingBindings show the new item before bind returns.
        ImageCardBinding imageCardBinding = (ImageCardBinding) titleBinding;
        imageCardBinding.viewModel = mediaItemViewModel;
        synchronized (imageCardBinding) {
            imageCardBinding.mDirtyFlags |= 2;
        }
        imageCardBinding.notifyPropertyChanged(23);
        imageCardBinding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new MediaItemViewHolder((TitleBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.recycler_item_slide, viewGroup, false));
    }

    public MediaAdapter2(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
