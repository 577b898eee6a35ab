/*
 * Editor-action listener on the PIN field that submits the PIN when the keyboard action key is
 * pressed. It does the same work as mode 0 of DialogSubmitListener, then closes the dialog. It
 * toggles the soft keyboard, hands the text to the PairingThread, tells the remote session, and
 * logs a submit_input_pin event under the pairing's prefix, cut to 40 characters.
 */
package remote.connection;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;


import solmenia.app.tvremote.application.RemoteApplication;

import kotlin.jvm.internal.Intrinsics;

public final class PinEditorListener implements TextView.OnEditorActionListener {

    public final AndroidTVPairing pairing;

    public final PairingThread pairingThread;

    public final EditText editText;

    public final AlertDialog dialog;

    public PinEditorListener(AndroidTVPairing androidTVPairing, PairingThread pairingThread, EditText editText, AlertDialog alertDialog) {
        this.pairing = androidTVPairing;
        this.pairingThread = pairingThread;
        this.editText = editText;
        this.dialog = alertDialog;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        AndroidTVPairing androidTVPairing = this.pairing;
        androidTVPairing.getClass();
        ((InputMethodManager) androidTVPairing.context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(1, 0);
        // setSecret throws IllegalStateException when this thread already has a secret, for
        // example after the dialog button was used; the dialog then stays open because dismiss is
        // never reached.
        this.pairingThread.setSecret(this.editText.getText().toString());
        androidTVPairing.remoteSession.onPinSubmitted();
        String concat = androidTVPairing.eventPrefix + "submit_input_pin";
        Intrinsics.checkNotNullParameter(concat, "eventName");
        String substring = concat.substring(0, Math.min(40, concat.length()));
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        Bundle bundle = new Bundle();
        RemoteApplication application = RemoteApplication.instance;
        FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
        // Missing analytics also throws here, before the dialog is dismissed.
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        analytics.logEvent(substring, bundle);
        this.dialog.dismiss();
        // Returning true marks the editor action as handled.
        return true;
    }
}
