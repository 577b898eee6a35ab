/*
 * Receives interstitial load results for AdManager. Both outcomes clear loading so that
 * loadInterstitial can run again. Success stores the ad and logs an analytics event. Failure
 * clears any stored ad and schedules a UiRunnable for adManager on the main looper.
 */
package app.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.remote.handlers.UiRunnable;
import solmenia.app.tvremote.application.RemoteApplication;
import s0.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdManager manager;

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        String str = "interstitialAd";
        Intrinsics.checkNotNullParameter(interstitialAd, str);
        AdManager adManager = this.manager;
        adManager.interstitialAd = interstitialAd;
        // Cleared before logging, so a missing analytics instance still leaves the manager ready
        // to show and reload.
        adManager.loading = false;
        String format = StringUtils.truncate(40, 18, "zz_loaded_full_ads", 0,
                "this as java.lang.String\u2026ing(startIndex, endIndex)");
        Bundle params = new Bundle();
        RemoteApplication application = RemoteApplication.instance;
        FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(format, params);
        } else {
            // The ad is already stored at this point, so showing can proceed even though this
            // callback throws.
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "adError");
        AdManager adManager = this.manager;
        adManager.interstitialAd = null;
        // Cleared before the retry is scheduled; otherwise the delayed loadInterstitial would
        // return early while loading is still true.
        adManager.loading = false;
        String loadAdError2 = loadAdError.toString();
        String str = "adError.toString()";
        Intrinsics.checkNotNullExpressionValue(loadAdError2, str);
        // retry loading after five minutes
        new Handler(Looper.getMainLooper()).postDelayed(new UiRunnable(adManager, 17), 300000L);
    }

    public InterstitialLoadCallback(AdManager adManager) {
        this.manager = adManager;
    }
}
