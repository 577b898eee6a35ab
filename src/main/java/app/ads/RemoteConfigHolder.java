/*
 * Keeps ad unit ids, ad pacing, subscription ids and feature flags for the app, with built-in
 * defaults, in one holder created on first use. The constructor sets those defaults and prepares
 * Firebase Remote Config with a fetch interval and XML defaults. fetchRemoteConfig, run from the
 * task-completion listener, copies the values Remote Config currently holds into the public fields
 * and then normalizes the ad timing. Callers read the public fields directly, so they see defaults
 * until the first copy.
 */
package app.ads;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.jvm.internal.Intrinsics;

import tv.remote.control.lg.R;

public final class RemoteConfigHolder {

    public static final Companion companion = new Companion();
    /**
     * Written only inside the synchronized Companion.getInstance, which locks on the Companion
     * class.
     */
    public static RemoteConfigHolder instance;
    public FirebaseRemoteConfig remoteConfig;
    public long triggerAdsCount;
    public long secondsShowCloseButtonIap;
    public String appOpenAdsId;
    public String interstitialAdsId;
    public String bannerAdsId;
    public String nativeAdsId;
    public boolean disableSubscribe;
    public boolean showIapWhenAdsFail;
    public boolean forceUpgrade;
    public String trialSubscriptionId;
    public String monthlySubscriptionId;
    public long upgradeDesignType;

    /**
     * Ad gap after normalization. Remote values above 1000 are divided by 1000, so 30000 becomes
     * 30.
     */
    public long timeBetweenFullAds;

    public boolean showNativeAds;

    public boolean preferAdmobOverIap;

    /**
     * The one holder, created on first use.
     */
    public static final class Companion {
        /**
         * Synchronized, so concurrent first calls create a single holder.
         */
        public static synchronized RemoteConfigHolder getInstance() {
            if (instance == null) {
                instance = new RemoteConfigHolder();
            }
            return instance;
        }
    }

    public static RemoteConfigHolder getInstance() {
        return Companion.getInstance();
    }

    public RemoteConfigHolder() {
        upgradeDesignType = 1L;
        triggerAdsCount = 10L;
        timeBetweenFullAds = 30L;
        showIapWhenAdsFail = true;
        appOpenAdsId = "YOUR_APP_OPEN_AD_UNIT_ID";
        interstitialAdsId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        bannerAdsId = "YOUR_BANNER_AD_UNIT_ID";
        nativeAdsId = "YOUR_NATIVE_AD_UNIT_ID";
        trialSubscriptionId = "sub.yearly.trial";
        monthlySubscriptionId = "sub.monthly";

        // remoteConfig is always null in a new instance, so this block always runs.
        if (remoteConfig == null) {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings =
                    new FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(600)
                            .build();
            Intrinsics.checkNotNullExpressionValue(configSettings, "Builder()\n              …                 .build()");
            if (remoteConfig != null) {
                // The settings and defaults calls are asynchronous, and their Tasks are not
                // awaited here.
                remoteConfig.setConfigSettingsAsync(configSettings);
            }
            if (remoteConfig != null) {
                remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            }
        }
    }

    /**
     * Reads the values Remote Config currently holds and does not start a fetch itself. It is
     * called after a fetch task completes.
     */
    public final void fetchRemoteConfig() {

        FirebaseRemoteConfig firebaseRemoteConfig = remoteConfig;
        Intrinsics.checkNotNull(firebaseRemoteConfig);
        String appOpenId = firebaseRemoteConfig.getString("lg_app_open_ads_id_android");
        Intrinsics.checkNotNullExpressionValue(appOpenId, "mFirebaseRemoteConfig!!.…app_open_ads_id_android\")");
        // Only a non-empty app-open id applies the remote values. An empty one leaves every field
        // as it was, but the normalization below still runs.
        if (appOpenId.length() > 0) {
            this.appOpenAdsId = appOpenId;
            FirebaseRemoteConfig firebaseRemoteConfig2 = remoteConfig;
            Intrinsics.checkNotNull(firebaseRemoteConfig2);
            String interstitialId = firebaseRemoteConfig2.getString("lg_interstitial_ads_id_android");
            Intrinsics.checkNotNullExpressionValue(interstitialId, "mFirebaseRemoteConfig!!.…rstitial_ads_id_android\")");
            this.interstitialAdsId = interstitialId;
            FirebaseRemoteConfig firebaseRemoteConfig3 = remoteConfig;
            Intrinsics.checkNotNull(firebaseRemoteConfig3);
            this.disableSubscribe = firebaseRemoteConfig3.getBoolean("lg_disable_subscribe_android");
            FirebaseRemoteConfig firebaseRemoteConfig4 = remoteConfig;
            Intrinsics.checkNotNull(firebaseRemoteConfig4);
            this.triggerAdsCount = firebaseRemoteConfig4.getLong("lg_number_trigger_ads_android");
            FirebaseRemoteConfig firebaseRemoteConfig5 = remoteConfig;
            Intrinsics.checkNotNull(firebaseRemoteConfig5);
            this.timeBetweenFullAds = firebaseRemoteConfig5.getLong("lg_time_between_full_ads_android");
            FirebaseRemoteConfig firebaseRemoteConfig6 = remoteConfig;
            Intrinsics.checkNotNull(firebaseRemoteConfig6);
            firebaseRemoteConfig6.getLong("lg_time_between_trigger_iap_android");
            FirebaseRemoteConfig firebaseRemoteConfig7 = remoteConfig;
            Intrinsics.checkNotNull(firebaseRemoteConfig7);
            this.showIapWhenAdsFail = firebaseRemoteConfig7.getBoolean("lg_enable_show_iap_when_ads_fail_android");
            FirebaseRemoteConfig firebaseRemoteConfig8 = remoteConfig;
            Intrinsics.checkNotNull(firebaseRemoteConfig8);
            this.showNativeAds = firebaseRemoteConfig8.getBoolean("lg_enable_show_native_ads_android");
            FirebaseRemoteConfig firebaseRemoteConfig9 = remoteConfig;
            Intrinsics.checkNotNull(firebaseRemoteConfig9);
            this.forceUpgrade = firebaseRemoteConfig9.getBoolean("lg_force_upgrade_some_feature_android");
            FirebaseRemoteConfig firebaseRemoteConfig10 = remoteConfig;
            Intrinsics.checkNotNull(firebaseRemoteConfig10);
            this.preferAdmobOverIap = firebaseRemoteConfig10.getBoolean("lg_prefer_admob_over_iap_android");
            FirebaseRemoteConfig firebaseRemoteConfig11 = remoteConfig;
            Intrinsics.checkNotNull(firebaseRemoteConfig11);
            String tmpTrialSubscriptionId = firebaseRemoteConfig11.getString("lg_trial_subscription_id_android");
            Intrinsics.checkNotNullExpressionValue(tmpTrialSubscriptionId, "mFirebaseRemoteConfig!!.…subscription_id_android\")");
            this.trialSubscriptionId = tmpTrialSubscriptionId;
            FirebaseRemoteConfig firebaseRemoteConfig12 = remoteConfig;
            Intrinsics.checkNotNull(firebaseRemoteConfig12);
            String tmpMonthlySubscriptionId = firebaseRemoteConfig12.getString("lg_monthly_subscription_id_android");
            Intrinsics.checkNotNullExpressionValue(tmpMonthlySubscriptionId, "mFirebaseRemoteConfig!!.…subscription_id_android\")");
            this.monthlySubscriptionId = tmpMonthlySubscriptionId;
            FirebaseRemoteConfig firebaseRemoteConfig13 = remoteConfig;
            Intrinsics.checkNotNull(firebaseRemoteConfig13);
            this.upgradeDesignType = firebaseRemoteConfig13.getLong("lg_upgrade_design_type_use_android");
            FirebaseRemoteConfig firebaseRemoteConfig14 = remoteConfig;
            Intrinsics.checkNotNull(firebaseRemoteConfig14);
            this.secondsShowCloseButtonIap = firebaseRemoteConfig14.getLong("lg_seconds_show_close_button_iap_android");
        }
        // Integer division. For example 1500 becomes 1, and exactly 1000 is not changed.
        if(timeBetweenFullAds > 1000) {
            this.timeBetweenFullAds = timeBetweenFullAds / 1000;
        }
        // This override comes after the division, so while the flag is on, the remote gap, trigger
        // count and native-ads flag are replaced by 15, 4 and true.
        if(preferAdmobOverIap) {
            this.timeBetweenFullAds = 15;
            this.triggerAdsCount = 4;
            this.showNativeAds = true;
        }
    }

}
