/*
 * Handles banner load results for AdManager. On success it makes the stored bannerView visible,
 * records bannerLoadedTime and logs an analytics event. On failure it drops the manager's
 * bannerView reference and logs a failure event.
 */
package app.ads;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.application.RemoteApplication;
import s0.StringUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class BannerAdListener extends AdListener {
    public final AdManager manager;

    @Override
    public void onAdLoaded() {
        View bannerView = this.manager.bannerView;
        if (bannerView != null) {
            // 0 is View.VISIBLE. If onAdFailedToLoad has already cleared the reference, the null
            // check skips this step.
            bannerView.setVisibility(0);
        }
        this.manager.bannerLoadedTime = new Date();
        String format = StringUtils.truncate(40, 20, "zz_loaded_banner_ads", 0,
                "this as java.lang.String\u2026ing(startIndex, endIndex)");
        Bundle params = new Bundle();
        RemoteApplication application = RemoteApplication.instance;
        FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(format, params);
        } else {
            // This throw comes after the banner is visible and the time is recorded, so those
            // effects remain.
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        super.onAdFailedToLoad(loadAdError);
        // After this, a later onAdLoaded on this manager finds no view to make visible.
        this.manager.bannerView = null;
        String format = StringUtils.truncate(40, 22, "zz_admob_banner_failed", 0,
                "this as java.lang.String\u2026ing(startIndex, endIndex)");
        Bundle params = new Bundle();
        RemoteApplication application = RemoteApplication.instance;
        FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(format, params);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    public BannerAdListener(AdManager adManager) {
        this.manager = adManager;
    }
}
