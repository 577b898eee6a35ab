package app.tvremote.adapter;

import androidx.databinding.j_2;
import androidx.databinding.c_2;
import androidx.databinding.DataBinderMapperImpl;

/**
 * Library internals of PagedMediaAdapter, moved verbatim from PagedMediaAdapter.java: its rows were inflated through androidx
 * data binding's private mapper (c_2.a) and ViewDataBinding.inflateInternal (j_2.M0). Left out of the build
 * (build-exclude.txt); the adapter inflates through DataBindingUtil.inflate instead.
 */
final class PagedMediaAdapterLibraryInternals {
    void onCreateViewHolder() {
        // PagedMediaAdapter.onCreateViewHolder, block 1
                    DataBinderMapperImpl dataBinderMapperImpl = c_2.a;
                    ClickableIconBinding clickableIconBinding = (ClickableIconBinding) j_2.M0(from, R.layout.recycler_item_media, parent, false, null);
        // PagedMediaAdapter.onCreateViewHolder, block 2
                DataBinderMapperImpl dataBinderMapperImpl2 = c_2.a;
                ProgressBarBinding progressBarBinding = (ProgressBarBinding) j_2.M0(from2, R.layout.recycler_item_progress_loading, parent, false, null);
        // PagedMediaAdapter.onCreateViewHolder, block 3
                    DataBinderMapperImpl dataBinderMapperImpl3 = c_2.a;
                    ClickableIconBinding clickableIconBinding2 = (ClickableIconBinding) j_2.M0(from3, R.layout.recycler_item_media, parent, false, null);
        // PagedMediaAdapter.onCreateViewHolder, block 4
                DataBinderMapperImpl dataBinderMapperImpl4 = c_2.a;
                ProgressBarBinding progressBarBinding2 = (ProgressBarBinding) j_2.M0(from4, R.layout.recycler_item_progress_loading, parent, false, null);
        // PagedMediaAdapter.onCreateViewHolder, block 5
                    DataBinderMapperImpl dataBinderMapperImpl5 = c_2.a;
                    RecyclerItemYoutubeBinding youtubeBinding = (RecyclerItemYoutubeBinding) j_2.M0(from5, R.layout.recycler_item_youtube, parent, false, null);
        // PagedMediaAdapter.onCreateViewHolder, block 6
                DataBinderMapperImpl dataBinderMapperImpl6 = c_2.a;
                ProgressBarBinding progressBarBinding3 = (ProgressBarBinding) j_2.M0(from6, R.layout.recycler_item_progress_loading, parent, false, null);
    }
}
