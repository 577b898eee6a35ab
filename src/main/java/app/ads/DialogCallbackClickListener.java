/*
 * Dialog button listener that runs a stored callback, with kind deciding whether a null callback
 * is allowed.
 */
package app.ads;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogCallbackClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Function0 callback;

    public DialogCallbackClickListener(Function0 connectCallback, int i) {
        this.kind = i;
        this.callback = connectCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the button index are ignored. Kind 0 skips a null callback, while any
        // other kind fails on a null callback at the Kotlin null check before invoking it.
        switch (kind) {
            case 0:
                Function0 connectCallback = this.callback;
                if (connectCallback != null) {
                    connectCallback.invoke();
                }
                break;
            default:
                Function0 connectCallback2 = this.callback;
                Intrinsics.checkNotNullParameter(connectCallback2, "$callback");
                connectCallback2.invoke();
                break;
        }
    }
}
