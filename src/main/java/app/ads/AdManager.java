/*
 * Decides when a full-screen interstitial ad is loaded and shown, based on premium status, a
 * cooldown and a click counter whose limits come from remote config. loadInterstitial starts a
 * single request, and InterstitialLoadCallback stores the result and clears loading.
 * showInterstitial either shows the stored ad or answers the caller's AdCallback at once. When it
 * shows the ad, it installs InterstitialContentCallback and keeps the caller's AdCallback in
 * callback for that handler. lastShownTime feeds the cooldown check, and BannerAdListener writes
 * the banner fields.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.application.RemoteApplication;
import s0.StringUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;

public final class AdManager {
    public static AdManager instance;
    public final Context context;
    public AdView bannerView;
    public InterstitialAd interstitialAd;
    public boolean loading;
    public long lastShownTime;
    public int clickCount;
    public AdCallback callback;
    public final ArrayList pendingListeners;
    public Date bannerLoadedTime;

    /**
     * timeBetweenFullAds is in seconds and is scaled to milliseconds; 30 becomes 30000 ms.
     * lastShownTime starts at 0, so the first check passes. checkNotNull throws if remote config
     * has no instance yet.
     */
    public final boolean isCooldownOver() {
        long elapsed = System.currentTimeMillis() - this.lastShownTime;
        RemoteConfigHolder instance = RemoteConfigHolder.companion.getInstance();
        Intrinsics.checkNotNull(instance);
        return elapsed >= instance.timeBetweenFullAds * 1000L;
    }

    public final void loadInterstitial() {
        // Skipped while a load is in flight or when the user has premium, so at most one request
        // runs at a time.
        if (!AccountInfo.hasPremium() && !this.loading) {
            // Set before the request so that repeated calls return early. InterstitialLoadCallback
            // clears it on both success and failure.
            this.loading = true;
            AdRequest request = new AdRequest.Builder().build();
            RemoteConfigHolder instance = RemoteConfigHolder.companion.getInstance();
            Intrinsics.checkNotNull(instance);
            InterstitialAd.load(this.context, instance.interstitialAdsId, request, new InterstitialLoadCallback(this));
        }
    }

    /**
     * force skips only the cooldown check. Premium users never get an ad, even with force.
     */
    public final void showInterstitial(Activity activity, boolean force, AdCallback adCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        boolean canShow = !AccountInfo.hasPremium();
        // without force, the cooldown between full-screen ads must have passed
        if (!force && !isCooldownOver()) {
            canShow = false;
        }
        if (this.interstitialAd == null || !canShow) {
            if (this.interstitialAd == null) {
                // Starts a load for later calls. This call does not wait for it, so the current
                // request still falls through to the callbacks below.
                loadInterstitial();
            }
            if (!canShow) {
                if (adCallback != null) {
                    adCallback.onAdClosed();
                    return;
                }
                return;
            }
            RemoteConfigHolder instance = RemoteConfigHolder.companion.getInstance();
            Intrinsics.checkNotNull(instance);
            // Reached only when showing is allowed but no ad is ready. The remote flag decides
            // whether the caller gets onAdProceed or onAdClosed.
            if (instance.showIapWhenAdsFail) {
                if (adCallback != null) {
                    adCallback.onAdProceed();
                }
            } else if (adCallback != null) {
                adCallback.onAdClosed();
            }
        } else {
            String str = StringUtils.truncate(40, 16, "zz_show_full_ads", 0,
                    "this as java.lang.String\u2026ing(startIndex, endIndex)");
            Bundle params = new Bundle();
            RemoteApplication application = RemoteApplication.instance;
            FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(str, params);
                // The callback is stored before show so that InterstitialContentCallback can
                // report the close. lastShownTime is stamped here, which starts the cooldown.
                this.callback = adCallback;
                this.lastShownTime = System.currentTimeMillis();
                InterstitialAd interstitialAd2 = this.interstitialAd;
                if (interstitialAd2 != null) {
                    interstitialAd2.setFullScreenContentCallback(new InterstitialContentCallback(this));
                }
                InterstitialAd interstitialAd3 = this.interstitialAd;
                Intrinsics.checkNotNull(interstitialAd3);
                interstitialAd3.show(activity);
                return;
            }
            // If analytics is unset, the call throws before the ad is shown, and the AdCallback is
            // never invoked.
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    // Tries to show an interstitial once the click count passes the remote-config threshold.
    public final void maybeShowInterstitial(Activity activity, AdCallback adCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The ad shows only when the count strictly exceeds triggerAdsCount. With 3, the fourth
        // call shows it and resets to 0. The reset happens even if showInterstitial then declines.
        int i = this.clickCount + 1;
        this.clickCount = i;
        RemoteConfigHolder instance = RemoteConfigHolder.companion.getInstance();
        Intrinsics.checkNotNull(instance);
        if (((long) i) > instance.triggerAdsCount) {
            this.clickCount = 0;
            showInterstitial(activity, false, adCallback);
        }
    }

    public AdManager(Context context) {
        this.context = context;
        this.pendingListeners = new ArrayList();
        // Starts at the epoch until BannerAdListener records a successful banner load.
        this.bannerLoadedTime = new Date(0);
    }

    /**
     * Restarts the cooldown without showing anything.
     */
    public final void updateLastShownTime() {
        lastShownTime = System.currentTimeMillis();
    }
}
