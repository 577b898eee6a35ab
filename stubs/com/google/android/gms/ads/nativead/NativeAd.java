// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd: only the type and
// its load listener; the stand-in never loads a native ad.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
