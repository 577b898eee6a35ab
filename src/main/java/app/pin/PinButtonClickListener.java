/*
 * Handles the two buttons of a PIN-entry dialog; both share the target ipAddress, id, completion
 * callback and keyboard manager. Submit trims the typed PIN, passes it with the completion to
 * TvConnector.startPairing, and then hides the keyboard. Cancel hides the keyboard first, then
 * calls startPairing with the fixed PIN "xxxx" and no callback, and finally invokes completion
 * with false and null.
 */
package app.pin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.application.RemoteApplication;


/**
 * The constructor used sets the mode. Both take the same values and differ only in whether imm
 * comes last (mode 0) or first (mode 1).
 */
public final class PinButtonClickListener implements DialogInterface.OnClickListener {
    // This class implements two distinct logic branches based on the 'mode'.
    // Mode 0: Positive button ("Submit")
    // Mode 1: Negative button ("Cancel")
    
    public final int mode;
    
    // Shared fields
    public final EditText editText;
    public final String ipAddress;
    public final String id;
    public final kotlin.jvm.functions.Function2<Boolean, Object, kotlin.Unit> completion;
    public final InputMethodManager imm;

    public PinButtonClickListener(EditText editText, String ipAddress, String id, kotlin.jvm.functions.Function2<Boolean, Object, kotlin.Unit> completion, InputMethodManager imm) {
        this.mode = 0;
        this.editText = editText;
        this.ipAddress = ipAddress;
        this.id = id;
        this.completion = completion;
        this.imm = imm;
    }
    
    public PinButtonClickListener(InputMethodManager imm, EditText editText, String ipAddress, String id, kotlin.jvm.functions.Function2<Boolean, Object, kotlin.Unit> completion) {
        this.mode = 1;
        this.imm = imm;
        this.editText = editText;
        this.ipAddress = ipAddress;
        this.id = id;
        this.completion = completion;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 0) {
            // Positive / Submit Logic
            Bundle bundle = new Bundle();
            String eventName = "zz_sony_submit_input_pin".substring(0, Math.min(40, 24));
            
            RemoteApplication remoteApplication = RemoteApplication.instance;
            FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
            firebaseAnalytics.logEvent(eventName, bundle);
            
            // Trim example: " 12 " has end 3. The leading space moves start to 1, '1' ends the
            // start scan, the trailing space moves end to 2, and '2' stops the loop, giving
            // subSequence(1, 3) = "12". Empty or all-blank input leaves start at end + 1 and
            // yields an empty PIN.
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
            
            TvConnector.startPairing(ipAddress, id, pin.subSequence(start, end + 1).toString(), completion);
            // The keyboard is hidden only after pairing has been started.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } else {
            // Negative / Cancel Logic
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            
            Bundle bundle = new Bundle();
            String eventName = "zz_sony_cancel_input".substring(0, Math.min(40, 20));
            
            RemoteApplication remoteApplication = RemoteApplication.instance;
            FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
            firebaseAnalytics.logEvent(eventName, bundle);
            
            // Cancelling still calls startPairing, but with the literal "xxxx" and a null
            // callback. The caller therefore learns of the cancel only through the explicit
            // completion call below.
            TvConnector.startPairing(ipAddress, id, "xxxx", null);
            // Boolean.FALSE with a null second argument is the result reported to the caller on
            // cancel.
            completion.invoke(Boolean.FALSE, null);
        }
    }
}
