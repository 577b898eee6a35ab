package app.tvremote.media;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import viewmodel.ViewModelExtras;

/**
 * Builds a BucketViewModel from the bucket id and video-only flag, whatever class is requested.
 */
public final class BucketViewModelFactory implements androidx.lifecycle.d1_2 {
    public final String bucketId;
    public final boolean videoOnly;

    @Override
    public final ViewModel a(Class cls) {
        return new BucketViewModel(bucketId, videoOnly);
    }

    public BucketViewModelFactory(String bucketId, final boolean videoOnly) {
        // The bucket id must not be null.
        Intrinsics.checkNotNullParameter(bucketId, "bucketId");
        this.bucketId = bucketId;
        this.videoOnly = videoOnly;
    }

    /**
     * Extras are ignored and creation goes through a.
     */
    @Override
    public final ViewModel q(Class cls, ViewModelExtras extras) {
        return a(cls);
    }
}
