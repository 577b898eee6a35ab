/*
 * Creates a BucketViewModel bound to one bucket id and a video-only flag for a ViewModelProvider.
 * The requested class is ignored, so every request yields a BucketViewModel.
 */
package app.tvremote.media;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class BucketViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    public final String bucketId;
    public final boolean videoOnly;

    @Override
    public final ViewModel create(Class cls) {
        return new BucketViewModel(bucketId, videoOnly);
    }

    public BucketViewModelFactory(String bucketId, final boolean videoOnly) {
        // A null bucketId throws here, at factory creation, rather than later inside
        // BucketViewModel.
        Intrinsics.checkNotNullParameter(bucketId, "bucketId");
        this.bucketId = bucketId;
        this.videoOnly = videoOnly;
    }

    /**
     * Extras are ignored and creation goes through create(Class).
     */
    @Override
    public final ViewModel create(Class cls, CreationExtras extras) {
        return create(cls);
    }
}
