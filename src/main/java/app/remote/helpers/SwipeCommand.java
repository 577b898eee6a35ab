/*
 * Turns gestures on the remote screen into key presses: each swipe direction hands the matching
 * D-pad key, and onEnter hands ENTER, to RemoteKeyDispatcher with the fragment's host. Before
 * sending, every handler checks the remote config and premium status and, when a forced upgrade
 * applies, asks MainActivity to require premium instead. Swipes also depend on the inherited
 * swipeEnabled flag, which a swipe clears when no cast device is set or premium is required. Every
 * handler then logs a Firebase Analytics event, whether or not a key was sent.
 */
package app.remote.helpers;

import android.os.Bundle;

import com.google.anymote.RemoteProto;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.cast.CastSession;
import kotlin.jvm.internal.Intrinsics;
import app.ads.AccountInfo;
import app.ads.RemoteConfigHolder;
import app.host.MainActivityHost;
import control.RemoteKeyDispatcher;
import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment;
import gestures.SwipeCallback;
import s0.StringUtils;

public final class SwipeCommand extends SwipeCallback {
    /**
     * Supplies the host used for dispatch and premium prompts; it is read on every gesture, and
     * while it is null keys and prompts are silently skipped.
     */
    public final RemoteFragment fragment;

    public SwipeCommand(RemoteFragment remoteFragment) {
        this.fragment = remoteFragment;
    }

    @Override
    public final void onSwipeDown() {
        // Stays true only if a cast device is set after dispatch; it then becomes the new
        // swipeEnabled value.
        boolean connected = true;
        // When swipeEnabled is false the whole key path is skipped, but the analytics event below
        // is still logged.
        if (this.swipeEnabled) {
            RemoteConfigHolder config = RemoteConfigHolder.getInstance();
            // checkNotNull throws NullPointerException if the config holder has no instance yet,
            // so it must exist before any gesture.
            Intrinsics.checkNotNull(config);
            // A forced upgrade blocks the key unless ads are preferred or the account is exempt
            boolean premiumRequired = false;
            if (config.forceUpgrade) {
                RemoteConfigHolder currentConfig = RemoteConfigHolder.getInstance();
                Intrinsics.checkNotNull(currentConfig);
                // Example: forceUpgrade true, preferAdmobOverIap false and no premium gives
                // premiumRequired true; setting either of the last two to true clears it.
                premiumRequired = !currentConfig.preferAdmobOverIap && !AccountInfo.hasPremium();
            }
            if (!premiumRequired) {
                MainActivityHost host = this.fragment.callback;
                if (host != null) {
                    // The key goes out before the device check, so a swipe with no cast device
                    // still sends once and then disables further swipes.
                    RemoteKeyDispatcher.dispatch(host, RemoteProto.RemoteKeyCode.KEYCODE_DPAD_DOWN);
                }
                if (CastSession.device == null) {
                    connected = false;
                }
                this.swipeEnabled = connected;
            } else {
                // Clearing the flag keeps later swipes from prompting again until swipeEnabled is
                // set true elsewhere.
                this.swipeEnabled = false;
                // requirePremium is reached through a cast, so a host that is not a MainActivity
                // throws ClassCastException.
                MainActivityHost host = this.fragment.callback;
                if (host != null) {
                    ((MainActivity) host).requirePremium();
                }
            }
        }
        // The second argument equals the literal's length: 13 for zz_swipe_down and zz_swipe_left,
        // 14 for zz_swipe_right and zz_swipe_enter, 11 for zz_swipe_up.
        String eventName = StringUtils.truncate(40, 13, "zz_swipe_down", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        // Logged with an empty parameter bundle, so only the event name is recorded.
        Bundle bundle = new Bundle();
        RemoteApplication remoteApplication = RemoteApplication.instance;
        FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
        // If the application's firebaseAnalytics is still null, the Kotlin intrinsic throws
        // UninitializedPropertyAccessException, so the gesture ends in an exception even though
        // the key may already have gone out.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventName, bundle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    @Override
    public final void onSwipeLeft() {
        boolean connected = true;
        if (this.swipeEnabled) {
            RemoteConfigHolder config = RemoteConfigHolder.getInstance();
            Intrinsics.checkNotNull(config);
            boolean premiumRequired = false;
            if (config.forceUpgrade) {
                RemoteConfigHolder currentConfig = RemoteConfigHolder.getInstance();
                Intrinsics.checkNotNull(currentConfig);
                premiumRequired = !currentConfig.preferAdmobOverIap && !AccountInfo.hasPremium();
            }
            if (!premiumRequired) {
                MainActivityHost host = this.fragment.callback;
                if (host != null) {
                    RemoteKeyDispatcher.dispatch(host, RemoteProto.RemoteKeyCode.KEYCODE_DPAD_LEFT);
                }
                if (CastSession.device == null) {
                    connected = false;
                }
                // A left swipe with no cast device leaves swipeEnabled false, which also blocks
                // the other three directions because they share the flag.
                this.swipeEnabled = connected;
            } else {
                this.swipeEnabled = false;
                MainActivityHost host = this.fragment.callback;
                if (host != null) {
                    ((MainActivity) host).requirePremium();
                }
            }
        }
        String eventName = StringUtils.truncate(40, 13, "zz_swipe_left", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        Bundle bundle = new Bundle();
        RemoteApplication remoteApplication = RemoteApplication.instance;
        FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventName, bundle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    @Override
    public final void onSwipeRight() {
        boolean connected = true;
        if (this.swipeEnabled) {
            RemoteConfigHolder config = RemoteConfigHolder.getInstance();
            Intrinsics.checkNotNull(config);
            boolean premiumRequired = false;
            if (config.forceUpgrade) {
                RemoteConfigHolder currentConfig = RemoteConfigHolder.getInstance();
                Intrinsics.checkNotNull(currentConfig);
                premiumRequired = !currentConfig.preferAdmobOverIap && !AccountInfo.hasPremium();
            }
            if (!premiumRequired) {
                MainActivityHost host = this.fragment.callback;
                if (host != null) {
                    RemoteKeyDispatcher.dispatch(host, RemoteProto.RemoteKeyCode.KEYCODE_DPAD_RIGHT);
                }
                if (CastSession.device == null) {
                    connected = false;
                }
                this.swipeEnabled = connected;
            } else {
                this.swipeEnabled = false;
                MainActivityHost host = this.fragment.callback;
                if (host != null) {
                    ((MainActivity) host).requirePremium();
                }
            }
        }
        String eventName = StringUtils.truncate(40, 14, "zz_swipe_right", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        Bundle bundle = new Bundle();
        RemoteApplication remoteApplication = RemoteApplication.instance;
        FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventName, bundle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    @Override
    public final void onSwipeUp() {
        boolean connected = true;
        if (this.swipeEnabled) {
            RemoteConfigHolder config = RemoteConfigHolder.getInstance();
            Intrinsics.checkNotNull(config);
            boolean premiumRequired = false;
            if (config.forceUpgrade) {
                RemoteConfigHolder currentConfig = RemoteConfigHolder.getInstance();
                Intrinsics.checkNotNull(currentConfig);
                premiumRequired = !currentConfig.preferAdmobOverIap && !AccountInfo.hasPremium();
            }
            if (!premiumRequired) {
                MainActivityHost host = this.fragment.callback;
                if (host != null) {
                    RemoteKeyDispatcher.dispatch(host, RemoteProto.RemoteKeyCode.KEYCODE_DPAD_UP);
                }
                if (CastSession.device == null) {
                    connected = false;
                }
                this.swipeEnabled = connected;
            } else {
                this.swipeEnabled = false;
                MainActivityHost host = this.fragment.callback;
                if (host != null) {
                    ((MainActivity) host).requirePremium();
                }
            }
        }
        String eventName = StringUtils.truncate(40, 11, "zz_swipe_up", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        Bundle bundle = new Bundle();
        RemoteApplication remoteApplication = RemoteApplication.instance;
        FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventName, bundle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    @Override
    public final void onEnter() {
        RemoteConfigHolder config = RemoteConfigHolder.getInstance();
        Intrinsics.checkNotNull(config);
        boolean premiumRequired = false;
        if (config.forceUpgrade) {
            RemoteConfigHolder currentConfig = RemoteConfigHolder.getInstance();
            Intrinsics.checkNotNull(currentConfig);
            premiumRequired = !currentConfig.preferAdmobOverIap && !AccountInfo.hasPremium();
        }
        if (!premiumRequired) {
            MainActivityHost host = this.fragment.callback;
            if (host != null) {
                RemoteKeyDispatcher.dispatch(host, RemoteProto.RemoteKeyCode.KEYCODE_ENTER);
            }
        } else {
            // With premium required the host is prompted instead and no key is sent.
            MainActivityHost host = this.fragment.callback;
            if (host != null) {
                ((MainActivity) host).requirePremium();
            }
        }
        String eventName = StringUtils.truncate(40, 14, "zz_swipe_enter", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        Bundle bundle = new Bundle();
        RemoteApplication remoteApplication = RemoteApplication.instance;
        FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
        // Logged on every call, whether ENTER was sent or premium was requested.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventName, bundle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }
}
