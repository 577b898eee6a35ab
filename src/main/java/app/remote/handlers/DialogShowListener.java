/*
 * Show listener that, once the dialog appears, starts a 30-second OkButtonCountDownTimer on the
 * positive button of MainActivity's allowanceDialog.
 */
package app.remote.handlers;

import android.app.AlertDialog;
import android.content.DialogInterface;

import solmenia.app.tvremote.ui.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final MainActivity activity;

    public DialogShowListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        AlertDialog alertDialog = mainActivity.allowanceDialog;
        // getButton(-1) returns the positive button; if allowanceDialog is null, the timer runs
        // with no button and changes no text.
        new OkButtonCountDownTimer(alertDialog != null ? alertDialog.getButton(-1) : null, mainActivity).start();
    }
}
