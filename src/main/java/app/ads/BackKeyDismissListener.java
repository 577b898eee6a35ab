package app.ads;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import callbacks.ConnectCallback;
import handlers.BackPressCallback;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    public final AlertDialog dialog;

    public final ConnectCallback callback;

    public BackKeyDismissListener(AlertDialog alertDialog, BackPressCallback backPressCallback) {
        this.dialog = alertDialog;
        this.callback = backPressCallback;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK; only that key dismisses the dialog and runs the callback.
        if (i == 4) {
            dialog.dismiss();
            ConnectCallback connectCallback = this.callback;
            if (connectCallback != null) {
                connectCallback.invoke();
            }
        }
        // Returns true for every key, so the dialog's default key handling never runs.
        return true;
    }
}
