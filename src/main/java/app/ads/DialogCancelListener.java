package app.ads;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Dismisses the exit dialog when it is cancelled (touch outside).
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final AlertDialog dialog;

    public DialogCancelListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss();
    }
}
