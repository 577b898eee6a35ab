/*
 * Editor action listener for the pairing code field. On any editor action, if CastSession.device
 * is set, it sends the trimmed text as the pairing key and hides the soft keyboard. It then
 * dismisses MainActivity's pairingCodeDialog. When no device is set, it only dismisses the dialog.
 */
package app.remote.handlers;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.connectsdk.device.ConnectableDevice;

import solmenia.app.tvremote.ui.activities.MainActivity;

import app.cast.CastSession;
import kotlin.jvm.internal.Intrinsics;

public final class PairingKeyEditorListener implements TextView.OnEditorActionListener {
    public final EditText editText;

    public final InputMethodManager inputMethodManager;

    public final MainActivity activity;

    public PairingKeyEditorListener(EditText editText, InputMethodManager inputMethodManager, MainActivity activity) {
        this.editText = editText;
        this.inputMethodManager = inputMethodManager;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        MainActivity activity = this.activity;
        if (CastSession.device != null) {
            String text = this.editText.getText().toString();
            // Trim leading and trailing characters up to and including the space before sending the key
            int end = text.length() - 1;
            int start = 0;
            boolean startFound = false;
            // startFound switches the loop from moving start past leading characters at or below a
            // space to moving end back past trailing ones, as String.trim does. For "  1234 \n",
            // start ends at 2 and end at 5, giving "1234". Empty or all-blank text leaves start
            // past end, so the key sent is the empty string.
            while (start <= end) {
                boolean isWhitespace = Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (!isWhitespace) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else if (!isWhitespace) {
                    break;
                } else {
                    end--;
                }
            }
            String trimmed = text.subSequence(start, end + 1).toString();
            // The static device is read again and null-checked before sending.
            ConnectableDevice connectableDevice = CastSession.device;
            if (connectableDevice != null) {
                connectableDevice.sendPairingKey(trimmed);
            }
            InputMethodManager inputMethodManager = this.inputMethodManager;
            EditText editText = this.editText;
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // The dialog is dismissed whether or not a key was sent.
        Dialog dialog = activity.pairingCodeDialog;
        if (dialog != null) dialog.dismiss();
        // Returning true consumes every action, whatever the actionId.
        return true;
    }
}
