/*
 * Turns a tap on one remote-control key into two effects: a key event sent through the fragment's
 * host activity, and an analytics event named after the key. The listener keeps an index fixed at
 * construction, and each onClick switches on that index to pick both the key code and the event
 * name. Indexes 0 to 9 have their own branch, and every other value falls to the last branch. The
 * host is read from the fragment at click time, not when the listener is built.
 */
package app.remote.helpers;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.host.MainActivityHost;
import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment;
import s0.StringUtils;

/**
 * One instance serves one key, and the same class covers every key through a different index, so
 * adding a key means a new case here and a listener built with that index.
 */
public final class RemoteKeyClickListener implements View.OnClickListener {
    // Selects which remote key this listener handles
    public final int buttonIndex;
    // Maintain a reference to the outer fragment object
    public final RemoteFragment fragment;

    /**
     * Stores both values without checks; a null fragment only shows up on the first click, when
     * fragment.callback is read and throws NullPointerException.
     */
    public RemoteKeyClickListener(RemoteFragment fragment, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.fragment = fragment;
    }

    /**
     * Runs on every tap; the key send and the analytics log both happen synchronously in this
     * call, and each branch returns right after logging.
     */
    @Override
    public final void onClick(View view) {
        // Going by the event names, the index maps to keys as 0 back, 1 select, 2 home, 3 menu, 4
        // rewind, 5 play/pause, 6 forward, 7 left, 8 right, 9 up, and anything else down.
        switch (buttonIndex) {
            case 0: {
                int initialValue = RemoteFragment.INITIAL_VALUE;
                // The callback is read fresh on each click; when it is null the key send is
                // skipped, but the analytics event below is still logged.
                MainActivityHost host = fragment.callback;
                // The cast requires the host to be a MainActivity; any other MainActivityHost
                // throws ClassCastException here, before the event is logged.
                if (host != null) {
                    ((MainActivity) host).sendAdbKeyEvent(2);
                }
                // Each branch passes the length of its own literal as the second argument, 11 here
                // for "zz_tap_back", so a renamed event keeps that pattern only if this number
                // changes with it.
                String eventName = StringUtils.truncate(40, 11, "zz_tap_back", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                // The bundle is left empty, so the event carries no parameters beyond its name.
                Bundle bundle = new Bundle();
                RemoteApplication application = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                // Logging goes through the FirebaseAnalytics object reached via the static
                // RemoteApplication.instance, so it does not depend on the fragment or its host.
                firebaseAnalytics.logEvent(eventName, bundle);
                return;
            }
            case 1: {
                int initialValue = RemoteFragment.INITIAL_VALUE;
                MainActivityHost host = fragment.callback;
                if (host != null) {
                    ((MainActivity) host).sendAdbKeyEvent(7);
                }
                // "zz_tap_select" has 13 characters, matching the 13 passed here.
                String eventName = StringUtils.truncate(40, 13, "zz_tap_select", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                RemoteApplication application = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics.logEvent(eventName, bundle);
                return;
            }
            case 2: {
                int initialValue = RemoteFragment.INITIAL_VALUE;
                MainActivityHost host = fragment.callback;
                if (host != null) {
                    ((MainActivity) host).sendAdbKeyEvent(1);
                }
                String eventName = StringUtils.truncate(40, 11, "zz_tap_home", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                RemoteApplication application = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics.logEvent(eventName, bundle);
                return;
            }
            case 3: {
                int initialValue = RemoteFragment.INITIAL_VALUE;
                MainActivityHost host = fragment.callback;
                if (host != null) {
                    ((MainActivity) host).sendAdbKeyEvent(9);
                }
                String eventName = StringUtils.truncate(40, 11, "zz_tap_menu", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                RemoteApplication application = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics.logEvent(eventName, bundle);
                return;
            }
            case 4: {
                int initialValue = RemoteFragment.INITIAL_VALUE;
                MainActivityHost host = fragment.callback;
                if (host != null) {
                    ((MainActivity) host).sendAdbKeyEvent(12);
                }
                // "zz_tap_rewind" also has 13 characters, so it passes the same 13 as select.
                String eventName = StringUtils.truncate(40, 13, "zz_tap_rewind", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                RemoteApplication application = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics.logEvent(eventName, bundle);
                return;
            }
            case 5: {
                int initialValue = RemoteFragment.INITIAL_VALUE;
                MainActivityHost host = fragment.callback;
                if (host != null) {
                    ((MainActivity) host).sendAdbKeyEvent(11);
                }
                // "zz_tap_play_pause" has 17 characters, the longest name here, hence 17 in this
                // call.
                String eventName = StringUtils.truncate(40, 17, "zz_tap_play_pause", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                RemoteApplication application = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics.logEvent(eventName, bundle);
                return;
            }
            case 6: {
                int initialValue = RemoteFragment.INITIAL_VALUE;
                MainActivityHost host = fragment.callback;
                if (host != null) {
                    ((MainActivity) host).sendAdbKeyEvent(13);
                }
                String eventName = StringUtils.truncate(40, 14, "zz_tap_forward", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                RemoteApplication application = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics.logEvent(eventName, bundle);
                return;
            }
            case 7: {
                int initialValue = RemoteFragment.INITIAL_VALUE;
                MainActivityHost host = fragment.callback;
                if (host != null) {
                    ((MainActivity) host).sendAdbKeyEvent(5);
                }
                String eventName = StringUtils.truncate(40, 11, "zz_tap_left", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                RemoteApplication application = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics.logEvent(eventName, bundle);
                return;
            }
            case 8: {
                int initialValue = RemoteFragment.INITIAL_VALUE;
                MainActivityHost host = fragment.callback;
                if (host != null) {
                    ((MainActivity) host).sendAdbKeyEvent(6);
                }
                String eventName = StringUtils.truncate(40, 12, "zz_tap_right", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                RemoteApplication application = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics.logEvent(eventName, bundle);
                return;
            }
            case 9: {
                int initialValue = RemoteFragment.INITIAL_VALUE;
                MainActivityHost host = fragment.callback;
                if (host != null) {
                    ((MainActivity) host).sendAdbKeyEvent(3);
                }
                // "zz_tap_up" is the shortest name at 9 characters, matching the 9 passed.
                String eventName = StringUtils.truncate(40, 9, "zz_tap_up", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                RemoteApplication application = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics.logEvent(eventName, bundle);
                return;
            }
            // Catches every index outside 0 to 9, negatives included; for example, buttonIndex 10
            // or -1 both send key code 4 and log "zz_tap_down".
            default: {
                int initialValue = RemoteFragment.INITIAL_VALUE;
                MainActivityHost host = fragment.callback;
                if (host != null) {
                    ((MainActivity) host).sendAdbKeyEvent(4);
                }
                String eventName = StringUtils.truncate(40, 11, "zz_tap_down", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                RemoteApplication application = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics.logEvent(eventName, bundle);
                return;
            }
        }
    }
}
