/*
 * ListAdapter that shows one of three media lists for its whole life, picked by the constructor
 * argument: 0 for buckets, 1 for albums, anything else for artists. onCreateViewHolder inflates
 * the matching layout and holder. The bind methods copy the item at a position into that holder's
 * view model, then attach the view model to the binding and flush it. ClickHandler later reads the
 * same fields back to build navigation arguments, so which field each value lands in matters.
 */
package app.tvremote.adapter;

import android.content.ContentUris;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClickActionBinding;
import app.binding.CardItemBinding;
import app.binding.ClickableBinding;
import app.binding.ChannelCardBindingImpl;
import app.binding.ItemCardBinding;
import app.binding.ReasonItemBinding;
import app.tvremote.media.DurationViewModel;
import app.tvremote.media.PairViewModel;
import app.tvremote.media.ToggleViewModel2;

import kotlin.jvm.internal.Intrinsics;

import solmenia.app.tvremote.models.Album;
import solmenia.app.tvremote.models.Artist;
import solmenia.app.tvremote.models.MediaBucket;

import solmenia.app.tvremote.models.MediaType;

import tv.remote.control.lg.R;

public final class MediaAdapter extends ListAdapter {

    /**
     * This is a fixed list mode, not RecyclerView's per-item view type; the n passed to
     * onCreateViewHolder is ignored.
     */
    public final int viewType;

    public MediaAdapter(int i) {
        // Albums get a PositionHolder built with 4, artists one built with 5, and buckets or any
        // other mode one built with 0, as the item callback ListAdapter needs for diffing.
        super(i != 1 ? i != 2 ? new PositionHolder(0) : new PositionHolder(5) : new PositionHolder(4));
        viewType = i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "holder");
                // The cast requires mode 0 to be given only MediaBucket items.
                MediaBucket mediabucket = (MediaBucket)getItem(i);
                BucketHolder bucketholder = (BucketHolder)holder;
                Intrinsics.checkNotNullExpressionValue(mediabucket, "mediaBucket");
                ToggleViewModel2 viewmodel = bucketholder.viewModel;
                viewmodel.getClass();
                // Null id, cover path and name become empty strings, so ClickHandler's null checks
                // on these fields pass after any bind.
                String s = mediabucket.getId();
                if(s == null)
                    s = "";
                viewmodel.firstToggle.setValue(s);
                s = mediabucket.getCoverImagePath();
                if(s == null)
                    s = "";
                viewmodel.secondToggle.setValue(s);
                String s1 = "";
                s = mediabucket.getName();
                if(s != null)
                    s1 = s;
                viewmodel.thirdToggle.setValue(s1);
                // fourthToggle holds the media count. fifthToggle is true only for image buckets,
                // and ClickHandler sends it as is_photo.
                viewmodel.fourthToggle.setValue(Integer.valueOf(mediabucket.getMediaCount()));
                viewmodel.fifthToggle.setValue(mediabucket.getItemType() == MediaType.IMAGE);
                ReasonItemBinding reasonitembinding = (ReasonItemBinding)bucketholder.binding;
                reasonitembinding.viewModel = bucketholder.viewModel;
                synchronized (reasonitembinding) {
                    // The flag, notify and executePendingBindings must come after the assignment
                    // above, so the new view model reaches the views in this pass rather than a
                    // recycled row briefly showing its previous item.
                    reasonitembinding.mDirtyFlags |= 0x10L;
                }
                reasonitembinding.notifyPropertyChanged(23);
                reasonitembinding.executePendingBindings();
                return;

            case 1:
                bindAlbum(holder, i);
                return;

            default:
                bindArtist(holder, i);
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup p, final int n) {
        switch (viewType) {
            case 0: {
                Intrinsics.checkNotNullParameter(p, "parent");
                // Buckets use recycler_item_album, albums use recycler_item_song_album, and
                // artists use recycler_item_song_artist.
                LayoutInflater inflater = LayoutInflater.from(p.getContext());
                int flags = ItemCardBinding.DEFAULT_FLAGS;
                // the binding's inflate through the library internals moved to MediaAdapterLibraryInternals.java, see README
                ItemCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.recycler_item_album, p, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                return new BucketHolder(binding);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(p, "parent");
                LayoutInflater inflater = LayoutInflater.from(p.getContext());
                int flags = ClickableBinding.DEFAULT_FLAGS;
                ClickableBinding binding = DataBindingUtil.inflate(inflater, R.layout.recycler_item_song_album, p, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                return new AlbumHolder(binding);
            }
            default: {
                Intrinsics.checkNotNullParameter(p, "parent");
                LayoutInflater inflater = LayoutInflater.from(p.getContext());
                int flags = ClickActionBinding.DEFAULT_FLAGS;
                ClickActionBinding binding = DataBindingUtil.inflate(inflater, R.layout.recycler_item_song_artist, p, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                return new ArtistHolder(binding);
            }
        }
    }

    private final void bindAlbum(final RecyclerView.ViewHolder holder, final int n) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // For albums, title and artist go to the first two fields, the album art Uri to
        // thirdDuration, and the id to elapsedTime, which ClickHandler sends as album_id.
        final Album album = (Album)getItem(n);
        final AlbumHolder albumHolder = (AlbumHolder)holder;
        Intrinsics.checkNotNullExpressionValue(album, "album");
        final DurationViewModel viewModel = albumHolder.viewModel;
        viewModel.getClass();
        viewModel.firstDuration.setValue(album.getTitle());
        viewModel.secondDuration.setValue(album.getArtist());
        final androidx.lifecycle.MutableLiveData thirdDuration = viewModel.thirdDuration;
        final long id = album.getId();
        final Uri uri = Uri.parse("content://media/external/audio/albumart");
        final Uri value = ContentUris.withAppendedId(uri, id);
        Intrinsics.checkNotNullExpressionValue(value, "withAppendedId(sArtworkUri, albumId)");
        thirdDuration.setValue(value);
        viewModel.elapsedTime.setValue(album.getId());
        // The cast requires AlbumHolder's binding to be a ChannelCardBindingImpl.
        final ChannelCardBindingImpl binding = (ChannelCardBindingImpl)albumHolder.binding;
        binding.clickViewModel = albumHolder.viewModel;
        synchronized (binding) {
            binding.dirtyFlags |= 0x10L;
        }
        binding.notifyPropertyChanged(23);
        binding.executePendingBindings();
    }

    private final void bindArtist(final RecyclerView.ViewHolder holder, final int n) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // For artists, the name goes to firstFlag and the id to secondFlag, the two fields
        // ClickHandler reads back for kind 2.
        final Artist artist = (Artist)getItem(n);
        final ArtistHolder artistHolder = (ArtistHolder)holder;
        Intrinsics.checkNotNullExpressionValue(artist, "artist");
        final PairViewModel viewModel = artistHolder.viewModel;
        viewModel.getClass();
        viewModel.firstFlag.setValue(artist.getName());
        viewModel.secondFlag.setValue(artist.getId());
        final CardItemBinding binding = (CardItemBinding)artistHolder.binding;
        binding.viewModel = artistHolder.viewModel;
        synchronized (binding) {
            // Only the dirty bit differs from the album path; notify and executePendingBindings
            // still flush the view model at once.
            binding.dirtyFlags |= 4L;
        }
        binding.notifyPropertyChanged(23);
        binding.executePendingBindings();
    }
}
