package app.ads;

import android.app.AlertDialog;
import android.view.View;

import callbacks.ConnectCallback;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final ConnectCallback callback;
    public final int kind;

    public final AlertDialog dialog;

    public DialogButtonClickListener(AlertDialog alertDialog, ConnectCallback connectCallback, int i) {
        this.kind = i;
        this.dialog = alertDialog;
        this.callback = connectCallback;
    }

    /**
     * Both kinds behave the same. The dialog is dismissed before the callback runs, and a null
     * callback means the click only dismisses.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                ConnectCallback connectCallback = this.callback;
                if (connectCallback != null) {
                    connectCallback.invoke();
                    return;
                }
                return;
            default:
                dialog.dismiss();
                ConnectCallback connectCallback2 = this.callback;
                if (connectCallback2 != null) {
                    connectCallback2.invoke();
                    return;
                }
                return;
        }
    }
}
