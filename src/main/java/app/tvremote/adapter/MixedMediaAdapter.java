/*
 * Displays one of three list kinds through a single ListAdapter, chosen once by the constructor's
 * number: 0 shows Google Drive items, 1 shows media items, and any other value shows songs. That
 * number picks the diff callback, the layout and holder built in onCreateViewHolder, and the way
 * onBindViewHolder fills the holder's view model. viewType is ignored, so each instance shows one
 * row kind. New lists arrive through setData, and ListAdapter diffs them against the current list
 * before rows change.
 */
package app.tvremote.adapter;

import android.content.ContentUris;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardImageBinding;
import app.binding.ClickBaseBinding;
import app.binding.ClickableIconBinding;
import app.binding.ImageBaseBinding;
import app.binding.RecyclerItemGoogleDriveBinding;

import solmenia.app.tvremote.models.GoogleDriveItem;
import solmenia.app.tvremote.models.MediaItem;
import solmenia.app.tvremote.models.Song;

import kotlin.jvm.internal.Intrinsics;


import app.tvremote.media.FolderViewModel;
import app.tvremote.media.TripleStateViewModel;

import kotlin.text.StringsKt;

import tv.remote.control.lg.R;

public final class MixedMediaAdapter extends ListAdapter {

    /**
     * Fixed at construction, and both onCreateViewHolder and onBindViewHolder switch on it, so a
     * holder built for one kind is cast back to the same class on bind.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 listener;

    public MixedMediaAdapter(int i, kotlin.jvm.functions.Function1 connectListener) {
        // The nested ternary maps kind 1 to ItemDiffCallback(3), kind 2 to ItemDiffCallback(6),
        // and everything else, including 0, to ItemDiffCallback(1).
        super(i != 1 ? i != 2 ? new ItemDiffCallback(1) : new ItemDiffCallback(6) : new ItemDiffCallback(3));
        this.kind = i;
        this.listener = connectListener;
    }

    /**
     * Fills a SlideViewHolder from the Song at position with its title, artist and an album-art
     * content URI, then pushes the view model into the card binding.
     */
    private void bindSong(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Song song = (Song) getItem(position);
        SlideViewHolder slideViewHolder = (SlideViewHolder) holder;
        Intrinsics.checkNotNullExpressionValue(song, "song");
        TripleStateViewModel tripleStateViewModel = slideViewHolder.viewModel;
        tripleStateViewModel.getClass();
        tripleStateViewModel.firstFlag.setValue(song.getTitle());
        tripleStateViewModel.secondFlag.setValue(song.getArtist());
        Uri withAppendedId = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), song.getAlbumId());
        Intrinsics.checkNotNullExpressionValue(withAppendedId, "withAppendedId(sArtworkUri, albumId)");
        tripleStateViewModel.thirdFlag.setValue(withAppendedId);
        ImageBaseBinding imageBaseBinding = slideViewHolder.binding;
        TripleStateViewModel tripleStateViewModel2 = slideViewHolder.viewModel;
        CardImageBinding cardImageBinding = (CardImageBinding) imageBaseBinding;
        cardImageBinding.imageState = tripleStateViewModel2;
        // The dirty bit is set under the binding's lock before notifying and executing, so the new
        // view model is applied right away.
        synchronized (cardImageBinding) {
            cardImageBinding.dirtyFlags |= 16;
        }
        cardImageBinding.notifyPropertyChanged(23);
        cardImageBinding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                int i = ClickBaseBinding.sBindingIndex;
                // Inflated without attaching to parent, because RecyclerView adds the row view
                // itself.
                ClickBaseBinding clickBaseBinding = (ClickBaseBinding) DataBindingUtil.inflate(from, R.layout.recycler_item_google_drive, parent, false);
                Intrinsics.checkNotNullExpressionValue(clickBaseBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                return new ActionViewHolder(this, clickBaseBinding);
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from2 = LayoutInflater.from(parent.getContext());
                int i2 = ClickableIconBinding.VERSION;
                ClickableIconBinding clickableIconBinding = (ClickableIconBinding) DataBindingUtil.inflate(from2, R.layout.recycler_item_media, parent, false);
                Intrinsics.checkNotNullExpressionValue(clickableIconBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                return new ChannelViewHolderC(this, clickableIconBinding);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from3 = LayoutInflater.from(parent.getContext());
                int i3 = ImageBaseBinding.sBindingIndex;
                ImageBaseBinding imageBaseBinding = (ImageBaseBinding) DataBindingUtil.inflate(from3, R.layout.recycler_item_song, parent, false);
                Intrinsics.checkNotNullExpressionValue(imageBaseBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                return new SlideViewHolder(this, imageBaseBinding);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "holder");
                GoogleDriveItem googleDriveItem = (GoogleDriveItem) getItem(position);
                ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
                Intrinsics.checkNotNullExpressionValue(googleDriveItem, "item");
                FolderViewModel folderViewModel = actionViewHolder.viewModel;
                folderViewModel.getClass();
                folderViewModel.items.setValue(googleDriveItem.getName());
                // The thumbnail link goes into selected and the MIME type into type, following the
                // view model's own field names.
                folderViewModel.selected.setValue(googleDriveItem.getThumbnailLink());
                folderViewModel.type.setValue(googleDriveItem.getMimeType());
                // True only for MIME types starting with image/ or video/, compared
                // case-sensitively: video/mp4 gives true and application/pdf gives false.
                folderViewModel.showHidden.setValue(StringsKt.startsWith(googleDriveItem.getMimeType(), "image/", false) || StringsKt.startsWith(googleDriveItem.getMimeType(), "video/", false));
                ClickBaseBinding clickBaseBinding = actionViewHolder.binding;
                FolderViewModel folderViewModel2 = actionViewHolder.viewModel;
                RecyclerItemGoogleDriveBinding recyclerItemGoogleDriveBinding = (RecyclerItemGoogleDriveBinding) clickBaseBinding;
                recyclerItemGoogleDriveBinding.cardState = folderViewModel2;
                synchronized (recyclerItemGoogleDriveBinding) {
                    recyclerItemGoogleDriveBinding.dirtyFlags |= 32;
                }
                recyclerItemGoogleDriveBinding.notifyPropertyChanged(23);
                recyclerItemGoogleDriveBinding.executePendingBindings();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(holder, "holder");
                // getItem reads from the list last committed by submitList.
                MediaItem mediaDevice = (MediaItem) getItem(position);
                ChannelViewHolderC channelViewHolderC = (ChannelViewHolderC) holder;
                Intrinsics.checkNotNullExpressionValue(mediaDevice, "media");
                // Media rows hand the copy to the view model's bind and then give that model to
                // the binding.
                channelViewHolderC.viewModel.bind(mediaDevice);
                channelViewHolderC.binding.setViewModel(channelViewHolderC.viewModel);
                return;
            default:
                // Any kind other than 0 or 1, including 2, binds as a song.
                bindSong(holder, position);
                return;
        }
    }

    /** Shows a new list of rows (SongsFragment's name for submitList). */
    public final void setData(java.util.List list) {
        // submitList diffs on a background thread with the constructor's ItemDiffCallback, so rows
        // update after the diff completes rather than during this call.
        submitList(list);
    }
}
