/*
 * Turns touchpad gestures (swipes up, down, left and right, plus an enter tap) into key sends for
 * the remote, with the send path fixed by the variant chosen at construction. Variants 0 to 3 each
 * call a different RemoteKeyDispatcher or MainActivity method, and any other value sends
 * AdbKeyCode constants. Each handler first checks a remote-config gate and premium status, and
 * when that gate holds it opens the premium prompt on the fragment's host instead of sending. The
 * four swipe handlers also read and write the swipeEnabled flag, which the enter handler never
 * touches. Every handler ends by logging a Firebase Analytics event for the gesture, whether or
 * not a key was sent.
 */
package app.remote.helpers;

import android.os.Bundle;
import app.ads.AccountInfo;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.host.MainActivityHost;
import c5.RemoteKeyDispatcher;
import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment;
import g6.SwipeCallback;
import s0.StringUtils;
import s4.AdbKeyCode;
import app.types.Direction;

import app.ads.RemoteConfigHolder;
import app.cast.CastSession;

// Touchpad swipe gestures on the remote screen; the variant selects how the key is sent.
public final class SwipeActionHandler extends SwipeCallback {
    /**
     * Picks the send path in every handler's switch: 0, 1, 2 and 3 have their own cases, and every
     * other int, negatives included, falls to the default AdbKeyCode path. It is final, so one
     * instance always uses the same path.
     */
    public final int variant;
    /**
     * Only its callback field is read, once per gesture, so a host attached or detached after
     * construction is seen on the next gesture. When callback is null, neither the key nor the
     * premium prompt goes out, but the analytics event is still logged.
     */
    public final RemoteFragment remoteFragment;

    /**
     * Stores both values without checks. A null fragment would throw NullPointerException on the
     * first gesture, when its callback is read.
     */
    public SwipeActionHandler(RemoteFragment remoteFragment, int i) {
        this.variant = i;
        this.remoteFragment = remoteFragment;
    }

    @Override
    public final void onEnterPressed() {
        // Unlike the swipe handlers, this one neither reads nor writes swipeEnabled. An enter tap
        // therefore still sends a key, or shows the prompt, after a swipe has disabled swiping.
        switch (this.variant) {
            case 0:
                RemoteFragment remoteFragment = this.remoteFragment;
                // The singleton is fetched again for each flag and on each gesture, so the gate
                // follows the latest config values. Despite the local's name, it holds
                // forceUpgrade, and all three conditions must hold for the prompt: forceUpgrade
                // true, preferAdmobOverIap false and no premium.
                boolean showAds = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                // Free users without premium get the premium prompt instead of the key
                if (showAds && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                    // The host is read at this point, not at construction. A fragment whose
                    // callback is null turns the press into a no-op apart from the logging below.
                    MainActivityHost mainActivityHost = remoteFragment.callback;
                    if (mainActivityHost != null) {
                        ((MainActivity) mainActivityHost).requirePremium();
                    }
                } else {
                    MainActivityHost mainActivityHost2 = remoteFragment.callback;
                    if (mainActivityHost2 != null) {
                        // Variant 0 sends integer codes through sendKeyCode. Across its gestures
                        // the values are up 21, down 22, right 23, left 24 and enter 25, so an
                        // added gesture must get its own value in this call.
                        RemoteKeyDispatcher.sendKeyCode(mainActivityHost2, 25);
                    }
                }
                // The event name comes from the literal through StringUtils.truncate. The second
                // argument is the literal's length, 14 for "zz_swipe_enter", and it must change
                // with the literal if the name is edited.
                String m = StringUtils.truncate(40, 14, "zz_swipe_enter", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                // No parameters are attached, so an event records only that the gesture happened,
                // not which variant handled it or whether a key went out.
                Bundle bundle = new Bundle();
                RemoteApplication remoteApplication = RemoteApplication.instance;
                // Reads the application-wide singleton directly. RemoteApplication.instance must
                // already be set when a gesture arrives, or this line throws NullPointerException
                // before the event is logged.
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                // Runs after both branches, so a press that opened the premium prompt is counted
                // the same as one that sent a key.
                firebaseAnalytics.logEvent(m, bundle);
                return;
            // Variant 1 goes through MainActivity.sendAdbKeyEvent with an int, not through
            // RemoteKeyDispatcher. Its values are up 3, down 4, left 5, right 6 and enter 7.
            case 1:
                RemoteFragment remoteFragment2 = this.remoteFragment;
                boolean showAds2 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                if (showAds2 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                    MainActivityHost mainActivityHost3 = remoteFragment2.callback;
                    if (mainActivityHost3 != null) {
                        ((MainActivity) mainActivityHost3).requirePremium();
                    }
                } else {
                    // The callback is typed as MainActivityHost, but both branches cast it to
                    // MainActivity. Any other host implementation would throw ClassCastException
                    // here and skip the analytics event.
                    MainActivityHost mainActivityHost4 = remoteFragment2.callback;
                    if (mainActivityHost4 != null) {
                        ((MainActivity) mainActivityHost4).sendAdbKeyEvent(7);
                    }
                }
                String m2 = StringUtils.truncate(40, 14, "zz_swipe_enter", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle2 = new Bundle();
                RemoteApplication remoteApplication2 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics2 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics2.logEvent(m2, bundle2);
                return;
            // Variant 2 uses RemoteKeyDispatcher.sendKeyEvent. Its values are up 23, down 24,
            // right 25, left 26 and enter 27.
            case 2:
                RemoteFragment remoteFragment3 = this.remoteFragment;
                boolean showAds3 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                if (showAds3 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                    MainActivityHost mainActivityHost5 = remoteFragment3.callback;
                    if (mainActivityHost5 != null) {
                        ((MainActivity) mainActivityHost5).requirePremium();
                    }
                } else {
                    MainActivityHost mainActivityHost6 = remoteFragment3.callback;
                    if (mainActivityHost6 != null) {
                        // The other dispatch calls take the host as their first argument, so
                        // changing the host type affects every variant.
                        RemoteKeyDispatcher.sendKeyEvent(mainActivityHost6, 27);
                    }
                }
                String m3 = StringUtils.truncate(40, 14, "zz_swipe_enter", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle3 = new Bundle();
                RemoteApplication remoteApplication3 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics3 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics3.logEvent(m3, bundle3);
                return;
            // Variant 3 sends Direction values through sendDirection, using SELECT for enter. The
            // last two arguments are the same, false and 6, in every call of this variant.
            case 3:
                RemoteFragment remoteFragment4 = this.remoteFragment;
                boolean showAds4 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                if (showAds4 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                    MainActivityHost mainActivityHost7 = remoteFragment4.callback;
                    if (mainActivityHost7 != null) {
                        ((MainActivity) mainActivityHost7).requirePremium();
                    }
                } else {
                    MainActivityHost mainActivityHost8 = remoteFragment4.callback;
                    if (mainActivityHost8 != null) {
                        // Only the Direction value changes between this variant's gestures. A new
                        // gesture would pass the same false and 6 unless its sending needs differ.
                        RemoteKeyDispatcher.sendDirection(mainActivityHost8, Direction.SELECT, false, 6);
                    }
                }
                String m4 = StringUtils.truncate(40, 14, "zz_swipe_enter", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle4 = new Bundle();
                RemoteApplication remoteApplication4 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics4 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics4.logEvent(m4, bundle4);
                return;
            // Reached for any variant other than 0 to 3. It sends an AdbKeyCode constant, ENTER
            // here and UP, DOWN, LEFT or RIGHT in the swipe handlers.
            default:
                RemoteFragment remoteFragment5 = this.remoteFragment;
                boolean showAds5 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                if (showAds5 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                    MainActivityHost mainActivityHost9 = remoteFragment5.callback;
                    if (mainActivityHost9 != null) {
                        ((MainActivity) mainActivityHost9).requirePremium();
                    }
                } else {
                    MainActivityHost mainActivityHost10 = remoteFragment5.callback;
                    if (mainActivityHost10 != null) {
                        // The enum constant goes to RemoteKeyDispatcher.sendAdbKey along with the
                        // host. No integer code is used on this path.
                        RemoteKeyDispatcher.sendAdbKey(mainActivityHost10, AdbKeyCode.ENTER);
                    }
                }
                // Same naming as in the other cases. Each case builds its own copy, so a rename
                // must be made in all five cases of this method.
                String m5 = StringUtils.truncate(40, 14, "zz_swipe_enter", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle5 = new Bundle();
                RemoteApplication remoteApplication5 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics5 = RemoteApplication.instance.firebaseAnalytics;
                // Logged unconditionally, like every case, so the event count equals the number of
                // enter taps the callback receives.
                firebaseAnalytics5.logEvent(m5, bundle5);
                return;
        }
    }

    @Override
    public final void onSwipeDown() {
        // Every case in this method follows one pattern. If swipeEnabled is false, nothing is sent
        // and nothing changes; if the gate holds, swiping is disabled and the prompt is shown;
        // otherwise a key is sent and the flag is recomputed from the cast session.
        switch (this.variant) {
            case 0:
                RemoteFragment remoteFragment = this.remoteFragment;
                // Swipes are ignored while disabled; a premium prompt disables them
                if (swipeEnabled) {
                    boolean showAds = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        // Cleared before the prompt is requested, so the flag is false even when
                        // the callback is null and no prompt appears. Every write to swipeEnabled
                        // in this class sits inside an if (swipeEnabled) block, so none of these
                        // handlers can set it back to true once it is false.
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost = remoteFragment.callback;
                        if (mainActivityHost != null) {
                            ((MainActivity) mainActivityHost).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost2 = remoteFragment.callback;
                        if (mainActivityHost2 != null) {
                            RemoteKeyDispatcher.sendKeyCode(mainActivityHost2, 22);
                        }
                        // After a key is sent, swipes stay enabled only while CastSession.device
                        // is non-null. For example, with a cast session present this stays true
                        // and every swipe sends a key. With none, the first swipe sends and sets
                        // this to false, so later swipes are ignored. The reassignment runs even
                        // when the callback was null and no key went out.
                        swipeEnabled = CastSession.device != null;
                    }
                }
                // Logged outside the swipeEnabled check, so swipes that were ignored are still
                // counted. The second argument is 13, the length of "zz_swipe_down".
                String m = StringUtils.truncate(40, 13, "zz_swipe_down", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics.logEvent(m, bundle);
                return;
            // Variant 1 down swipe: sends 4 through MainActivity.sendAdbKeyEvent, then recomputes
            // the flag as in case 0.
            case 1:
                RemoteFragment remoteFragment2 = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds2 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds2 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        // A premium prompt from any direction disables all four swipe directions
                        // at once, since they share this one flag.
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost3 = remoteFragment2.callback;
                        if (mainActivityHost3 != null) {
                            ((MainActivity) mainActivityHost3).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost4 = remoteFragment2.callback;
                        if (mainActivityHost4 != null) {
                            ((MainActivity) mainActivityHost4).sendAdbKeyEvent(4);
                        }
                        // Runs after the send attempt and outside the null check, so it is reached
                        // whether or not a host was attached.
                        swipeEnabled = CastSession.device != null;
                    }
                }
                String m2 = StringUtils.truncate(40, 13, "zz_swipe_down", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle2 = new Bundle();
                RemoteApplication remoteApplication2 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics2 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics2.logEvent(m2, bundle2);
                return;
            // Variant 2 down swipe: sends 24 through sendKeyEvent and follows the same enable and
            // disable rules.
            case 2:
                RemoteFragment remoteFragment3 = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds3 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds3 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost5 = remoteFragment3.callback;
                        if (mainActivityHost5 != null) {
                            ((MainActivity) mainActivityHost5).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost6 = remoteFragment3.callback;
                        if (mainActivityHost6 != null) {
                            RemoteKeyDispatcher.sendKeyEvent(mainActivityHost6, 24);
                        }
                        // CastSession.device is read fresh on each successful swipe. A session
                        // that ended since the last swipe turns the flag off after this swipe's
                        // key.
                        swipeEnabled = CastSession.device != null;
                    }
                }
                String m3 = StringUtils.truncate(40, 13, "zz_swipe_down", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle3 = new Bundle();
                RemoteApplication remoteApplication3 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics3 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics3.logEvent(m3, bundle3);
                return;
            // Variant 3 sends Direction.DOWN with the variant's usual false and 6.
            case 3:
                RemoteFragment remoteFragment4 = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds4 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds4 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost7 = remoteFragment4.callback;
                        if (mainActivityHost7 != null) {
                            ((MainActivity) mainActivityHost7).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost8 = remoteFragment4.callback;
                        if (mainActivityHost8 != null) {
                            RemoteKeyDispatcher.sendDirection(mainActivityHost8, Direction.DOWN, false, 6);
                        }
                        // Same recomputation as in every other case. Its placement after the send
                        // is what lets one swipe through even with no cast session.
                        swipeEnabled = CastSession.device != null;
                    }
                }
                String m4 = StringUtils.truncate(40, 13, "zz_swipe_down", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle4 = new Bundle();
                RemoteApplication remoteApplication4 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics4 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics4.logEvent(m4, bundle4);
                return;
            // Default path for the down swipe: sends AdbKeyCode.DOWN after the same gate and flag
            // checks.
            default:
                RemoteFragment remoteFragment5 = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds5 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds5 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost9 = remoteFragment5.callback;
                        if (mainActivityHost9 != null) {
                            ((MainActivity) mainActivityHost9).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost10 = remoteFragment5.callback;
                        if (mainActivityHost10 != null) {
                            RemoteKeyDispatcher.sendAdbKey(mainActivityHost10, AdbKeyCode.DOWN);
                        }
                        // With no device this is the last key a swipe can send, because from here
                        // on the outer check fails for every direction.
                        swipeEnabled = CastSession.device != null;
                    }
                }
                // Built separately in each case with the same name and length, and kept in step
                // with the other four cases of this method.
                String m5 = StringUtils.truncate(40, 13, "zz_swipe_down", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle5 = new Bundle();
                RemoteApplication remoteApplication5 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics5 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics5.logEvent(m5, bundle5);
                return;
        }
    }

    @Override
    public final void onSwipeLeft() {
        // The left swipe uses the same gate, flag and logging as the down swipe, and only the key
        // differs per variant: 24, 5, 26, Direction.LEFT or AdbKeyCode.LEFT.
        switch (this.variant) {
            case 0:
                RemoteFragment remoteFragment = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        // Disables swiping for every direction, not just left, before the prompt
                        // is requested.
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost = remoteFragment.callback;
                        if (mainActivityHost != null) {
                            ((MainActivity) mainActivityHost).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost2 = remoteFragment.callback;
                        if (mainActivityHost2 != null) {
                            // In variant 0, left sends 24 through sendKeyCode, the same number
                            // variant 2 sends for a down swipe through sendKeyEvent. The number
                            // alone does not tell the paths apart.
                            RemoteKeyDispatcher.sendKeyCode(mainActivityHost2, 24);
                        }
                        // Recomputed after the key, so with no cast session this left swipe is the
                        // last one sent.
                        swipeEnabled = CastSession.device != null;
                    }
                }
                // Logged regardless of swipeEnabled. The second argument is 13, the length of
                // "zz_swipe_left".
                String m = StringUtils.truncate(40, 13, "zz_swipe_left", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics.logEvent(m, bundle);
                return;
            // Variant 1 left swipe: sends 5 through MainActivity.sendAdbKeyEvent, with the cast
            // behind the null check.
            case 1:
                RemoteFragment remoteFragment2 = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds2 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds2 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost3 = remoteFragment2.callback;
                        if (mainActivityHost3 != null) {
                            ((MainActivity) mainActivityHost3).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost4 = remoteFragment2.callback;
                        if (mainActivityHost4 != null) {
                            ((MainActivity) mainActivityHost4).sendAdbKeyEvent(5);
                        }
                        swipeEnabled = CastSession.device != null;
                    }
                }
                String m2 = StringUtils.truncate(40, 13, "zz_swipe_left", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle2 = new Bundle();
                RemoteApplication remoteApplication2 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics2 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics2.logEvent(m2, bundle2);
                return;
            // Variant 2 left swipe: sends 26 through sendKeyEvent.
            case 2:
                RemoteFragment remoteFragment3 = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds3 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds3 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost5 = remoteFragment3.callback;
                        if (mainActivityHost5 != null) {
                            ((MainActivity) mainActivityHost5).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost6 = remoteFragment3.callback;
                        if (mainActivityHost6 != null) {
                            RemoteKeyDispatcher.sendKeyEvent(mainActivityHost6, 26);
                        }
                        swipeEnabled = CastSession.device != null;
                    }
                }
                String m3 = StringUtils.truncate(40, 13, "zz_swipe_left", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle3 = new Bundle();
                RemoteApplication remoteApplication3 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics3 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics3.logEvent(m3, bundle3);
                return;
            // Variant 3 left swipe: sends Direction.LEFT with false and 6.
            case 3:
                RemoteFragment remoteFragment4 = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds4 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds4 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost7 = remoteFragment4.callback;
                        if (mainActivityHost7 != null) {
                            ((MainActivity) mainActivityHost7).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost8 = remoteFragment4.callback;
                        if (mainActivityHost8 != null) {
                            RemoteKeyDispatcher.sendDirection(mainActivityHost8, Direction.LEFT, false, 6);
                        }
                        swipeEnabled = CastSession.device != null;
                    }
                }
                String m4 = StringUtils.truncate(40, 13, "zz_swipe_left", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle4 = new Bundle();
                RemoteApplication remoteApplication4 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics4 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics4.logEvent(m4, bundle4);
                return;
            // Default path: sends AdbKeyCode.LEFT.
            default:
                RemoteFragment remoteFragment5 = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds5 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds5 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost9 = remoteFragment5.callback;
                        if (mainActivityHost9 != null) {
                            ((MainActivity) mainActivityHost9).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost10 = remoteFragment5.callback;
                        if (mainActivityHost10 != null) {
                            RemoteKeyDispatcher.sendAdbKey(mainActivityHost10, AdbKeyCode.LEFT);
                        }
                        // As in each successful branch, this write can only turn the flag off when
                        // no device is present. It never changes it when the block is skipped.
                        swipeEnabled = CastSession.device != null;
                    }
                }
                String m5 = StringUtils.truncate(40, 13, "zz_swipe_left", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle5 = new Bundle();
                RemoteApplication remoteApplication5 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics5 = RemoteApplication.instance.firebaseAnalytics;
                // Logged on every path, including when swiping was already disabled and this case
                // did nothing else.
                firebaseAnalytics5.logEvent(m5, bundle5);
                return;
        }
    }

    @Override
    public final void onSwipeRight() {
        // The right swipe repeats the pattern, with per-variant keys 23, 6, 25, Direction.RIGHT
        // and AdbKeyCode.RIGHT.
        switch (this.variant) {
            case 0:
                RemoteFragment remoteFragment = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        // Disabling comes before the host lookup, so a missing host still leaves
                        // swiping off after the gate holds.
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost = remoteFragment.callback;
                        if (mainActivityHost != null) {
                            ((MainActivity) mainActivityHost).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost2 = remoteFragment.callback;
                        if (mainActivityHost2 != null) {
                            // Variant 0 right swipe: sends 23 through sendKeyCode.
                            RemoteKeyDispatcher.sendKeyCode(mainActivityHost2, 23);
                        }
                        swipeEnabled = CastSession.device != null;
                    }
                }
                // The second argument is 14, the length of "zz_swipe_right", one more than for the
                // down and left events.
                String m = StringUtils.truncate(40, 14, "zz_swipe_right", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics.logEvent(m, bundle);
                return;
            // Variant 1 right swipe: sends 6 through MainActivity.sendAdbKeyEvent.
            case 1:
                RemoteFragment remoteFragment2 = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds2 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds2 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost3 = remoteFragment2.callback;
                        if (mainActivityHost3 != null) {
                            ((MainActivity) mainActivityHost3).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost4 = remoteFragment2.callback;
                        if (mainActivityHost4 != null) {
                            ((MainActivity) mainActivityHost4).sendAdbKeyEvent(6);
                        }
                        // With a cast session present this stays true, so repeated right swipes
                        // keep sending keys.
                        swipeEnabled = CastSession.device != null;
                    }
                }
                String m2 = StringUtils.truncate(40, 14, "zz_swipe_right", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle2 = new Bundle();
                RemoteApplication remoteApplication2 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics2 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics2.logEvent(m2, bundle2);
                return;
            // Variant 2 right swipe: sends 25 through sendKeyEvent.
            case 2:
                RemoteFragment remoteFragment3 = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds3 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds3 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost5 = remoteFragment3.callback;
                        if (mainActivityHost5 != null) {
                            ((MainActivity) mainActivityHost5).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost6 = remoteFragment3.callback;
                        if (mainActivityHost6 != null) {
                            RemoteKeyDispatcher.sendKeyEvent(mainActivityHost6, 25);
                        }
                        swipeEnabled = CastSession.device != null;
                    }
                }
                String m3 = StringUtils.truncate(40, 14, "zz_swipe_right", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle3 = new Bundle();
                RemoteApplication remoteApplication3 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics3 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics3.logEvent(m3, bundle3);
                return;
            // Variant 3 right swipe: sends Direction.RIGHT with false and 6.
            case 3:
                RemoteFragment remoteFragment4 = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds4 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds4 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost7 = remoteFragment4.callback;
                        if (mainActivityHost7 != null) {
                            ((MainActivity) mainActivityHost7).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost8 = remoteFragment4.callback;
                        if (mainActivityHost8 != null) {
                            RemoteKeyDispatcher.sendDirection(mainActivityHost8, Direction.RIGHT, false, 6);
                        }
                        swipeEnabled = CastSession.device != null;
                    }
                }
                String m4 = StringUtils.truncate(40, 14, "zz_swipe_right", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle4 = new Bundle();
                RemoteApplication remoteApplication4 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics4 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics4.logEvent(m4, bundle4);
                return;
            // Default path: sends AdbKeyCode.RIGHT.
            default:
                RemoteFragment remoteFragment5 = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds5 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds5 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost9 = remoteFragment5.callback;
                        if (mainActivityHost9 != null) {
                            ((MainActivity) mainActivityHost9).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost10 = remoteFragment5.callback;
                        if (mainActivityHost10 != null) {
                            RemoteKeyDispatcher.sendAdbKey(mainActivityHost10, AdbKeyCode.RIGHT);
                        }
                        swipeEnabled = CastSession.device != null;
                    }
                }
                // Built in each case, so a rename must be made in all five.
                String m5 = StringUtils.truncate(40, 14, "zz_swipe_right", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle5 = new Bundle();
                RemoteApplication remoteApplication5 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics5 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics5.logEvent(m5, bundle5);
                return;
        }
    }

    @Override
    public final void onSwipeUp() {
        // The up swipe repeats the pattern, with per-variant keys 21, 3, 23, Direction.UP and
        // AdbKeyCode.UP.
        switch (this.variant) {
            case 0:
                RemoteFragment remoteFragment = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        // Sets the flag shared with the other swipe handlers. After this, up,
                        // down, left and right swipes are all ignored, and only enter taps still
                        // reach the gate.
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost = remoteFragment.callback;
                        if (mainActivityHost != null) {
                            ((MainActivity) mainActivityHost).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost2 = remoteFragment.callback;
                        if (mainActivityHost2 != null) {
                            // Variant 0 up swipe: sends 21 through sendKeyCode, the lowest of that
                            // variant's five values.
                            RemoteKeyDispatcher.sendKeyCode(mainActivityHost2, 21);
                        }
                        swipeEnabled = CastSession.device != null;
                    }
                }
                // The second argument is 11, the length of "zz_swipe_up".
                String m = StringUtils.truncate(40, 11, "zz_swipe_up", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics.logEvent(m, bundle);
                return;
            // Variant 1 up swipe: sends 3 through MainActivity.sendAdbKeyEvent.
            case 1:
                RemoteFragment remoteFragment2 = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds2 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds2 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost3 = remoteFragment2.callback;
                        if (mainActivityHost3 != null) {
                            ((MainActivity) mainActivityHost3).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost4 = remoteFragment2.callback;
                        if (mainActivityHost4 != null) {
                            ((MainActivity) mainActivityHost4).sendAdbKeyEvent(3);
                        }
                        swipeEnabled = CastSession.device != null;
                    }
                }
                String m2 = StringUtils.truncate(40, 11, "zz_swipe_up", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle2 = new Bundle();
                RemoteApplication remoteApplication2 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics2 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics2.logEvent(m2, bundle2);
                return;
            // Variant 2 up swipe: sends 23 through sendKeyEvent.
            case 2:
                RemoteFragment remoteFragment3 = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds3 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds3 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost5 = remoteFragment3.callback;
                        if (mainActivityHost5 != null) {
                            ((MainActivity) mainActivityHost5).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost6 = remoteFragment3.callback;
                        if (mainActivityHost6 != null) {
                            RemoteKeyDispatcher.sendKeyEvent(mainActivityHost6, 23);
                        }
                        swipeEnabled = CastSession.device != null;
                    }
                }
                String m3 = StringUtils.truncate(40, 11, "zz_swipe_up", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle3 = new Bundle();
                RemoteApplication remoteApplication3 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics3 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics3.logEvent(m3, bundle3);
                return;
            // Variant 3 up swipe: sends Direction.UP with false and 6.
            case 3:
                RemoteFragment remoteFragment4 = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds4 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds4 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost7 = remoteFragment4.callback;
                        if (mainActivityHost7 != null) {
                            ((MainActivity) mainActivityHost7).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost8 = remoteFragment4.callback;
                        if (mainActivityHost8 != null) {
                            RemoteKeyDispatcher.sendDirection(mainActivityHost8, Direction.UP, false, 6);
                        }
                        swipeEnabled = CastSession.device != null;
                    }
                }
                String m4 = StringUtils.truncate(40, 11, "zz_swipe_up", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle4 = new Bundle();
                RemoteApplication remoteApplication4 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics4 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics4.logEvent(m4, bundle4);
                return;
            // Default path: sends AdbKeyCode.UP.
            default:
                RemoteFragment remoteFragment5 = this.remoteFragment;
                if (swipeEnabled) {
                    boolean showAds5 = RemoteConfigHolder.Companion.getInstance().forceUpgrade;
                    if (showAds5 && !RemoteConfigHolder.Companion.getInstance().preferAdmobOverIap && !AccountInfo.hasPremium()) {
                        swipeEnabled = false;
                        MainActivityHost mainActivityHost9 = remoteFragment5.callback;
                        if (mainActivityHost9 != null) {
                            ((MainActivity) mainActivityHost9).requirePremium();
                        }
                    } else {
                        MainActivityHost mainActivityHost10 = remoteFragment5.callback;
                        if (mainActivityHost10 != null) {
                            RemoteKeyDispatcher.sendAdbKey(mainActivityHost10, AdbKeyCode.UP);
                        }
                        // Last of the flag recomputations. Like the others, it runs only after the
                        // gate failed and the send was attempted.
                        swipeEnabled = CastSession.device != null;
                    }
                }
                String m5 = StringUtils.truncate(40, 11, "zz_swipe_up", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle5 = new Bundle();
                RemoteApplication remoteApplication5 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics5 = RemoteApplication.instance.firebaseAnalytics;
                // Logged whether the swipe was ignored, prompted or sent, so these counts cannot
                // tell the three outcomes apart.
                firebaseAnalytics5.logEvent(m5, bundle5);
                return;
        }
    }
}
