/*
 * Ad callback for MainActivity whose mode decides what follows an ad. onAdClosed opens the text
 * input dialog for mode 0 and starts speech recognition for mode 2; other modes do nothing.
 * onAdProceed, for every mode, logs one analytics event, asks the activity to show the upgrade
 * screen with arguments that depend on the mode, and then records the ad's shown time on AdManager
 * if an instance exists.
 */
package app.remote.handlers;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activities.MainActivity;

import java.util.ArrayList;

import app.ads.AdCallback;
import app.ads.AdManager;
import input.InputDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import s0.StringUtils;

public final class MainAdListener implements AdCallback {
    /**
     * Set at construction; one value drives both callbacks, so a mode number must suit the action
     * it picks in each.
     */
    public final int mode;
    public final MainActivity activity;

    public MainAdListener(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onAdClosed() {
        MainActivity mainActivity = activity;
        switch (mode) {
            // The input fragment is added under the tag INPUT_Fragment in the activity's support
            // fragment manager.
            case 0:
                new InputDialogFragment().show(mainActivity.getSupportFragmentManager(), "INPUT_Fragment");
                break;
            // Modes 1 and above 2 fall through this switch with no action when the ad closes.
            case 2:
                ArrayList arrayList = MainActivity.mediaItems;
                mainActivity.startSpeechRecognition();
                break;
        }
    }

    /**
     * The branches differ only in the arguments to showUpgrade: mode 0 passes (true, 4), mode 1
     * (false, 0), mode 2 (true, 5) and any other value (false, 6).
     */
    @Override
    public final void onAdProceed() {
        MainActivity mainActivity = activity;
        switch (mode) {
            case 0:
                // The event name comes from StringUtils.truncate with the same arguments in every
                // branch, so every mode logs the same name.
                String strSafeSubstring = StringUtils.truncate(
                        40,
                        23,
                        "zz_show_upgrade_instead",
                        0,
                        "this as java.lang.String…ing(startIndex, endIndex)"
                );
                Bundle bundle = new Bundle();
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                // If firebaseAnalytics is not yet set, this throws, so neither showUpgrade nor
                // updateLastShownTime runs.
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent(strSafeSubstring, bundle);
                mainActivity.showUpgrade(true, 4);
                AdManager adManager = AdManager.instance;
                // The shown time is recorded after the upgrade request; with no AdManager
                // instance, this step is skipped.
                if (adManager != null) adManager.updateLastShownTime();
                break;
            case 1:
                String strSafeSubstring2 = StringUtils.truncate(
                        40,
                        23,
                        "zz_show_upgrade_instead",
                        0,
                        "this as java.lang.String…ing(startIndex, endIndex)"
                );
                Bundle bundle2 = new Bundle();
                RemoteApplication remoteApplication2 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics2 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics2.logEvent(strSafeSubstring2, bundle2);
                // Mode 1 is the only branch that passes 0 as the second argument.
                mainActivity.showUpgrade(false, 0);
                AdManager adManager2 = AdManager.instance;
                if (adManager2 != null) adManager2.updateLastShownTime();
                break;
            case 2:
                String strSafeSubstring3 = StringUtils.truncate(
                        40,
                        23,
                        "zz_show_upgrade_instead",
                        0,
                        "this as java.lang.String…ing(startIndex, endIndex)"
                );
                Bundle bundle3 = new Bundle();
                RemoteApplication remoteApplication3 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics3 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics3.logEvent(strSafeSubstring3, bundle3);
                // Same sequence as mode 0, but with 5 as the second argument.
                mainActivity.showUpgrade(true, 5);
                AdManager adManager3 = AdManager.instance;
                if (adManager3 != null) adManager3.updateLastShownTime();
                break;
            default:
                String strSafeSubstring4 = StringUtils.truncate(
                        40,
                        23,
                        "zz_show_upgrade_instead",
                        0,
                        "this as java.lang.String…ing(startIndex, endIndex)"
                );
                Bundle bundle4 = new Bundle();
                RemoteApplication remoteApplication4 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics4 = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics4.logEvent(strSafeSubstring4, bundle4);
                // Any mode outside 0 to 2 lands here and passes (false, 6).
                mainActivity.showUpgrade(false, 6);
                AdManager adManager4 = AdManager.instance;
                if (adManager4 != null) adManager4.updateLastShownTime();
        }
    }

}
