/*
 * Dismisses an alert dialog when the back key reaches it, then runs an optional callback so the
 * caller can react to leaving the dialog.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    public final AlertDialog dialog;

    public final Function0 callback;

    public BackKeyDismissListener(AlertDialog alertDialog, Function0 backPressCallback) {
        this.dialog = alertDialog;
        this.callback = backPressCallback;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. The dialog is dismissed before the callback runs.
        if (i == 4) {
            dialog.dismiss();
            Function0 connectCallback = this.callback;
            if (connectCallback != null) {
                connectCallback.invoke();
            }
        }
        // Returns true for every key, so the dialog consumes all key events, not only back.
        return true;
    }
}
