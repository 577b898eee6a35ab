/*
 * Submits the PIN when an editor action fires in the PIN field, following the same steps as the
 * submit button in PinButtonClickListener. It trims the text, starts pairing with the completion
 * callback, logs the submit event and dismisses the dialog.
 */
package app.pin;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.application.RemoteApplication;


public final class PinEditorActionListener implements TextView.OnEditorActionListener {
    public final EditText editText;
    public final String ipAddress;
    public final String id;
    public final kotlin.jvm.functions.Function2<Boolean, Object, kotlin.Unit> completion;
    public final AlertDialog dialog;

    public PinEditorActionListener(EditText editText, String ipAddress, String id, kotlin.jvm.functions.Function2<Boolean, Object, kotlin.Unit> completion, AlertDialog dialog) {
        this.editText = editText;
        this.ipAddress = ipAddress;
        this.id = id;
        this.completion = completion;
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        String pin = editText.getText().toString();
        int end = pin.length() - 1;
        int start = 0;
        boolean startFound = false;
        // Trims characters up to ' ' from both ends
        while (start <= end) {
            boolean isSpace = pin.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
                if (isSpace) {
                    start++;
                } else {
                    startFound = true;
                }
            } else if (!isSpace) {
                break;
            } else {
                end--;
            }
        }

        // Blank input reaches startPairing as an empty string, as it does in the button listener.
        TvConnector.startPairing(ipAddress, id, pin.subSequence(start, end + 1).toString(), completion);

        Bundle bundle = new Bundle();
        String eventName = "zz_sony_submit_input_pin".substring(0, Math.min(40, 24));

        RemoteApplication remoteApplication = RemoteApplication.instance;
        FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
        firebaseAnalytics.logEvent(eventName, bundle);

        // The dialog is dismissed only after pairing has started. Returning true marks the action
        // as consumed, so the default editor-action handling does not run.
        dialog.dismiss();
        return true;
    }
}
