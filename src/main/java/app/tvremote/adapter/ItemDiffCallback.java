package app.tvremote.adapter;

import androidx.recyclerview.widget.DiffUtil;

import solmenia.app.tvremote.models.M3UItem;

/**
 * Row diff for the list adapters, switched on kind: 2 compares M3U channels by stream URL; any
 * other kind compares the items themselves. Same contents means equal items.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    public final int kind;

    public ItemDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        if (kind == 2) {
            return ((M3UItem) oldItem).getUrl().equals(((M3UItem) newItem).getUrl());
        }
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
