/*
 * Handles button taps on the channel-install dialogs that ScreenMirrorFragment shows. The action
 * code fixed at construction chooses what each tap does. Every branch works on the fragment's
 * shared pinDialog field, either replacing it or dismissing it, and then logs a Firebase Analytics
 * event. Action 0 sets direction SELECT and swaps in a non-cancelable installing dialog. Its
 * positive button is wired to a new listener with action 2, so the flow continues into
 * showPinDialog(), and action 0 also schedules an InstallRecheckRunnable on the main thread.
 * Action 1 and unknown codes close with direction HOME, while action 3 sets UP and reopens the PIN
 * dialog.
 */
package app.mirror;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.fragments.mirror.ScreenMirrorFragment;

import s0.StringUtils;


import app.repository.AppRepository;

import app.types.Direction;

import app.commands.AppState;

import tv.remote.control.lg.R;

import androidx.core.content.ContextCompat;

public final class ChannelDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the onClick branch: 0 starts the install, 1 cancels, 2 continues after the
     * installing notice and 3 re-enters the PIN. Any other value behaves like 1.
     */
    public final int action;
    public final ScreenMirrorFragment fragment;

    public ChannelDialogClickListener(ScreenMirrorFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0: {
                ScreenMirrorFragment fragment = this.fragment;
                int defaultState = ScreenMirrorFragment.DEFAULT_STATE;
                
                AppRepository repository = AppState.repository;
                AppState.setDirection(Direction.SELECT);
                // Closes whatever dialog the fragment currently holds, before a new one replaces
                // it in the same field.
                Dialog dialog = fragment.pinDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Context context = fragment.getContext();
                if (context != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(fragment.getString(R.string.install_channel_installing_title));
                    builder.setMessage(fragment.getString(R.string.install_channel_installing_msg));
                    // Non-cancelable, so the back key and outside touches cannot close it. The
                    // positive button is the only exit, and it leads to the PIN dialog through
                    // action 2.
                    builder.setCancelable(false);
                    builder.setPositiveButton(fragment.getString(R.string.install_channel_installing_got_it), new ChannelDialogClickListener(fragment, 2));
                    AlertDialog installingDialog = builder.create();
                    // Stored in pinDialog so that later branches and listeners dismiss this dialog
                    // rather than the previous one.
                    fragment.pinDialog = installingDialog;
                    if (installingDialog != null) {
                        // AlertDialog.getButton only returns a button once show() has built the
                        // dialog's views, so the colouring below must come after this call.
                        installingDialog.show();
                    }
                    AlertDialog alertDialog = fragment.pinDialog;
                    if (alertDialog != null) {
                        // -1 is DialogInterface.BUTTON_POSITIVE, and the -2 used below is
                        // BUTTON_NEGATIVE.
                        TextView button = alertDialog.getButton(-1);
                        if (button != null) {
                            button.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                        }
                    }
                    AlertDialog alertDialog2 = fragment.pinDialog;
                    if (alertDialog2 != null) {
                        TextView button2 = alertDialog2.getButton(-2);
                        if (button2 != null) {
                            button2.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                        }
                    }
                }
                // Posted even when the context was null and no dialog was shown. The runnable
                // fires 10000 ms (10 s) later on the main looper.
                new Handler(Looper.getMainLooper()).postDelayed(new InstallRecheckRunnable(fragment, 0), 10000);
                
                // 40 is the Firebase Analytics cap on event-name length.
                String eventName = StringUtils.truncate(40, 23, "zz_tap_add_roku_channel", 0, "this as java.lang.String…ing(startIndex, endIndex)");
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
                analytics.logEvent(eventName, new Bundle());
                return;
            }
            // Declines the install: sets direction HOME, closes the dialog and logs the cancel
            // event. The default branch repeats these steps exactly.
            case 1: {
                ScreenMirrorFragment fragment = this.fragment;
                int defaultState = ScreenMirrorFragment.DEFAULT_STATE;
                AppState.setDirection(Direction.HOME);
                Dialog dialog = fragment.pinDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                
                String eventName = StringUtils.truncate(40, 30, "zz_tap_cancel_add_roku_channel", 0, "this as java.lang.String…ing(startIndex, endIndex)");
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
                analytics.logEvent(eventName, new Bundle());
                return;
            }
            // Reached from the installing dialog's positive button built in action 0. AlertDialog
            // buttons close their dialog on click, so only the PIN dialog needs opening here.
            case 2: {
                ScreenMirrorFragment fragment = this.fragment;
                int defaultState = ScreenMirrorFragment.DEFAULT_STATE;
                fragment.showPinDialog();
                
                // Math.min(40, 26) keeps the whole 26-character name, since it is under the
                // 40-character cap.
                String eventName = "zz_tap_got_it_roku_channel".substring(0, Math.min(40, 26));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
                analytics.logEvent(eventName, new Bundle());
                return;
            }
            // Dismisses first, then sets UP and calls showPinDialog, so the instance held in
            // pinDialog is closed before the PIN dialog is opened again.
            case 3: {
                ScreenMirrorFragment fragment = this.fragment;
                int defaultState = ScreenMirrorFragment.DEFAULT_STATE;
                Dialog dialog = fragment.pinDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                AppRepository repository = AppState.repository;
                AppState.setDirection(Direction.UP);
                fragment.showPinDialog(); // re-enter
                
                String eventName = "zz_tap_re_enter_roku_channel".substring(0, Math.min(40, 28));
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
                analytics.logEvent(eventName, new Bundle());
                return;
            }
            // Any action code outside 0 to 3 takes the same path as action 1.
            default: {
                ScreenMirrorFragment fragment = this.fragment;
                int defaultState = ScreenMirrorFragment.DEFAULT_STATE;
                AppState.setDirection(Direction.HOME);
                Dialog dialog = fragment.pinDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                
                String eventName = StringUtils.truncate(40, 30, "zz_tap_cancel_add_roku_channel", 0, "this as java.lang.String…ing(startIndex, endIndex)");
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
                analytics.logEvent(eventName, new Bundle());
                return;
            }
        }
    }
}
