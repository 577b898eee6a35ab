/*
 * Countdown of 30 seconds ticking once a second that writes "OK (n)" onto a dialog button. When it
 * finishes, it puts back the plain OK label, but only if the activity's allowance dialog is still
 * showing.
 */
package app.remote.handlers;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import solmenia.app.tvremote.ui.activities.MainActivity;

import java.util.concurrent.TimeUnit;

import tv.remote.control.lg.R;

import kotlin.jvm.internal.Intrinsics;

public final class OkButtonCountDownTimer extends CountDownTimer {
    public final Button button;
    public final MainActivity activity;

    @Override
    public final void onFinish() {
        MainActivity mainActivity = activity;
        Dialog dialog = mainActivity.allowanceDialog;
        // The dialog is read from the activity when the countdown ends; if it is null or no longer
        // showing, the label is left as it is.
        if (dialog == null) {
            return;
        }
        Intrinsics.checkNotNull(dialog);
        if (dialog.isShowing()) {
            TextView textView = button;
            if (textView != null) {
                textView.setText(mainActivity.getText(R.string.ok));
            }
        }
    }

    public OkButtonCountDownTimer(Button button, MainActivity mainActivity) {
        // 30 000 ms in total with a tick every 1 000 ms.
        super(30000L, 1000L);
        this.button = button;
        this.activity = mainActivity;
    }

    @Override
    public final void onTick(long j) {
        // Adding 1 keeps the label from reaching zero: j = 29 500 gives 29 + 1 = 30, and j = 400
        // gives 0 + 1 = 1.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(j) + 1;
        TextView textView = button;
        if (textView != null) {
            textView.setText("OK (" + seconds + ")");
        }
    }
}
