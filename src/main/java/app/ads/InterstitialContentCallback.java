/*
 * Tracks a shown interstitial for AdManager. On show, it clears the stored ad so it cannot be
 * shown twice. On dismissal, it reports onAdClosed and starts the next load. On failure, it
 * reports onAdClosed and drops the callback, without a reload.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final AdManager manager;

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager adManager = this.manager;
        AdCallback adCallback = adManager.callback;
        if (adCallback != null) {
            adCallback.onAdClosed();
        }
        adManager.loadInterstitial();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        AdManager adManager = this.manager;
        AdCallback adCallback = adManager.callback;
        if (adCallback != null) {
            adCallback.onAdClosed();
        }
        adManager.callback = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // With the ad cleared, the next showInterstitial sees null and starts a fresh load.
        this.manager.interstitialAd = null;
    }

    public InterstitialContentCallback(AdManager adManager) {
        this.manager = adManager;
    }
}
