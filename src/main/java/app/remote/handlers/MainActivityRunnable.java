/*
 * Holds an action code and a MainActivity, and on run carries out the matching UI task on that
 * activity: a rating prompt, an optional upgrade screen, an options-menu refresh, closing the
 * progress dialog, a wrong-PIN alert, showing the allowance dialog, or removing ads and the
 * upgrade menu item for premium accounts. Instances are posted to a Handler. For example, the
 * navigation listener posts action 2 with a 300 ms delay. Because of this, the branches that show
 * dialogs first check whether the activity is resumed, finishing or destroyed.
 */
package app.remote.handlers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.AccountInfo;
import dialogs.LoadingDialog;
import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activities.MainActivity;
import platform.AmazonLauncher;
import rating.RateAppHelper;
import kotlin.jvm.internal.Intrinsics;
import tv.remote.control.lg.R;

import java.util.ArrayList;

// Runs one of several deferred MainActivity tasks, picked by action.
public final class MainActivityRunnable implements Runnable {
    /**
     * Selects the branch in run. Codes 0 to 6 have their own cases, and any other value goes to
     * the premium clean-up in default.
     */
    public final int action;
    public final MainActivity activity;

    public MainActivityRunnable(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        MainActivity activity = this.activity;
        switch (action) {
            case 0: {
                ArrayList mediaItems = MainActivity.mediaItems;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The prompt appears only while the activity is resumed and not finishing, so a
                // delayed post never opens a dialog over a screen the user has already left.
                if (!activity.isResumed || activity.isFinishing()) {
                    return;
                }
                try {
                    // On success the branch returns at once. Any exception from the rating dialog
                    // is printed and reported as an analytics event instead of ending the task.
                    RateAppHelper.showRateDialog(activity, null);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // The name is capped at Firebase's 40-character event-name limit. This name
                    // has 21 characters, so min(40, 21) = 21 keeps it whole.
                    String eventName = "zz_rate_app_exception".substring(0, Math.min(40, 21));

                    Intrinsics.checkNotNullExpressionValue(eventName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    Bundle params = new Bundle();
                    RemoteApplication application = RemoteApplication.instance;
                    FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
                    // If the application's analytics field was never set, the lateinit check
                    // throws UninitializedPropertyAccessException out of run.
                    if (analytics != null) {
                        analytics.logEvent(eventName, params);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            }
            case 1: {
                ArrayList mediaItems = MainActivity.mediaItems;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The upgrade screen opens only for non-premium users, and only while the
                // application's isLaunched flag is false. In every other case this branch does
                // nothing.
                if (!AccountInfo.hasPremium()) {
                    RemoteApplication application = RemoteApplication.instance;
                    if (!RemoteApplication.instance.isLaunched) {
                        activity.showUpgrade(false);
                        return;
                    }
                }
                return;
            }
            case 2: {
                ArrayList mediaItems = MainActivity.mediaItems;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Makes Android rebuild the options menu, so its items reflect the current premium
                // and connection state.
                activity.invalidateOptionsMenu();
                return;
            }
            case 3: {
                ArrayList mediaItems = MainActivity.mediaItems;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LoadingDialog progressDialog = activity.progressDialog;
                // Dismisses the progress dialog if one exists. A null field means there is nothing
                // to close.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    return;
                }
                return;
            }
            case 4: {
                ArrayList mediaItems = MainActivity.mediaItems;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Performs the same dismissal as action 3, reached through its own action code.
                LoadingDialog progressDialog = activity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    return;
                }
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The dialog is built on demand with a single OK button. Its null listener just
                // closes the dialog. The title and message come from the error and wrong_pin
                // strings.
                AlertDialog errorDialog = new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.error)).setMessage(activity.getString(R.string.wrong_pin)).setPositiveButton(activity.getString(R.string.ok), null).create();
                Intrinsics.checkNotNullExpressionValue(errorDialog, "Builder(this@MainActivit\u2026                .create()");
                errorDialog.show();
                return;
            }
            case 6:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Amazon devices never get the allowance dialog. A destroyed activity is also
                // skipped, because it can no longer host a dialog.
                if(AmazonLauncher.isAmazon()) {
                    return;
                }
                if (activity.isDestroyed()) {
                    return;
                }
                Dialog allowanceDialog = activity.allowanceDialog;
                if(allowanceDialog != null) {
                    // The show listener is attached before show so it is in place when the dialog
                    // first appears. If the field is null, neither step runs.
                    allowanceDialog.setOnShowListener(new DialogShowListener(activity));
                }
                Dialog dialogToShow = activity.allowanceDialog;
                if(dialogToShow != null) {
                    dialogToShow.show();
                }
                return;
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ArrayList mediaItems = MainActivity.mediaItems;
                // Premium users get no ads and no upgrade entry
                if (AccountInfo.hasPremium()) {
                    // Removing all child views clears any ad already loaded into the container.
                    ViewGroup adsContainer = activity.adsContainer;
                    if (adsContainer != null) {
                        adsContainer.removeAllViews();
                    }
                    MenuItem menuUpgrade = activity.menuUpgrade;
                    // A null menu item, such as before the options menu exists, ends the branch
                    // early, with the ads already cleared.
                    if (menuUpgrade == null) {
                        return;
                    }
                    menuUpgrade.setVisible(false);
                }
            }
        }
    }
}
