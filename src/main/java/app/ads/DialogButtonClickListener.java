/*
 * Click listener for a view inside an alert dialog: it dismisses the dialog, then runs an optional
 * callback.
 */
package app.ads;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final Function0 callback;
    public final int kind;

    public final AlertDialog dialog;

    public DialogButtonClickListener(AlertDialog alertDialog, Function0 connectCallback, int i) {
        this.kind = i;
        this.dialog = alertDialog;
        this.callback = connectCallback;
    }

    @Override
    public final void onClick(View view) {
        // Both branches do the same work, so kind does not change behaviour. The dialog is
        // dismissed first, and the callback is invoked only when it is not null.
        switch (kind) {
            case 0:
                dialog.dismiss();
                Function0 connectCallback = this.callback;
                if (connectCallback != null) {
                    connectCallback.invoke();
                    return;
                }
                return;
            default:
                dialog.dismiss();
                Function0 connectCallback2 = this.callback;
                if (connectCallback2 != null) {
                    connectCallback2.invoke();
                    return;
                }
                return;
        }
    }
}
