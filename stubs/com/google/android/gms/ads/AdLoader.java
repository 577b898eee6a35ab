// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoader (native ads): there is never
// a native ad to load ("no fill"); the ad unit id of each request is kept in requests for a test to read.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdLoader {
    /** The ad unit ids of the native ad requests made, in order. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final String adUnitId;

    private AdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        requests.add(adUnitId);
    }

    public static final class Builder {
        private final String adUnitId;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId);
        }
    }
}
