/*
 * A DiffUtil.ItemCallback for lists that mix media buckets, albums and artists. Two items are the
 * same item when both have the same one of these types and matching ids; any other pair falls back
 * to equals. DiffUtil calls areItemsTheSame first and calls areContentsTheSame only for pairs that
 * passed it.
 */
package app.tvremote.adapter;

import androidx.recyclerview.widget.DiffUtil;

public final class PositionHolder extends DiffUtil.ItemCallback {
    public final int position;

    public PositionHolder(int position) {
        this.position = position;
    }

    /** Same bucket, album or artist: the ids match (kind 0 buckets, 4 albums, 5 artists). */
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        if (oldItem instanceof solmenia.app.tvremote.models.MediaBucket && newItem instanceof solmenia.app.tvremote.models.MediaBucket) {
            // Bucket ids are compared with Objects.equals, which also treats two null ids as
            // equal.
            return java.util.Objects.equals(((solmenia.app.tvremote.models.MediaBucket) oldItem).getId(), ((solmenia.app.tvremote.models.MediaBucket) newItem).getId());
        }
        if (oldItem instanceof solmenia.app.tvremote.models.Album && newItem instanceof solmenia.app.tvremote.models.Album) {
            // Album ids, and artist ids below, are compared with ==. A pair of different types
            // never matches by id and falls through to equals.
            return ((solmenia.app.tvremote.models.Album) oldItem).getId() == ((solmenia.app.tvremote.models.Album) newItem).getId();
        }
        if (oldItem instanceof solmenia.app.tvremote.models.Artist && newItem instanceof solmenia.app.tvremote.models.Artist) {
            return ((solmenia.app.tvremote.models.Artist) oldItem).getId() == ((solmenia.app.tvremote.models.Artist) newItem).getId();
        }
        return oldItem.equals(newItem);
    }

    /** The models are data classes, so equal contents compare equal. */
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Example: an old and a new album with id 5 whose other fields differ are the same item
        // with changed contents, so DiffUtil reports a change rather than a removal and an
        // insertion.
        return oldItem.equals(newItem);
    }
}
