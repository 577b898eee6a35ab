package app.tvremote.adapter;

import androidx.databinding.DataBinderMapperImpl;

/**
 * Library internals of MediaAdapter, moved verbatim from MediaAdapter.java: its rows were inflated through androidx
 * data binding's private mapper (c_2.a) and ViewDataBinding.inflateInternal (j_2.M0). Left out of the build
 * (build-exclude.txt); the adapter inflates through DataBindingUtil.inflate instead.
 */
final class MediaAdapterLibraryInternals {
    void onCreateViewHolder() {
        // MediaAdapter.onCreateViewHolder, block 1
                DataBinderMapperImpl mapper = androidx.databinding.c_2.a;
                ItemCardBinding binding = (ItemCardBinding)androidx.databinding.j_2.M0(inflater, R.layout.recycler_item_album, p, false,
                        null);
        // MediaAdapter.onCreateViewHolder, block 2
                DataBinderMapperImpl mapper = androidx.databinding.c_2.a;
                ClickableBinding binding = (ClickableBinding)androidx.databinding.j_2.M0(inflater, R.layout.recycler_item_song_album, p,
                        false, null);
        // MediaAdapter.onCreateViewHolder, block 3
                DataBinderMapperImpl mapper = androidx.databinding.c_2.a;
                ClickActionBinding binding = (ClickActionBinding)androidx.databinding.j_2.M0(inflater, R.layout.recycler_item_song_artist, p,
                        false, null);
    }
}
