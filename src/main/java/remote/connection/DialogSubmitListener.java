/*
 * Dialog button listener that serves two dialogs, picked by the mode given at construction. In
 * mode 0 the target is an AndroidTVPairing and extra is its PairingThread: the typed PIN is handed
 * to the thread, the remote session is told, and an analytics event is logged. Any other mode
 * treats target as MainActivity and extra as an InputMethodManager, lets the view model handle the
 * input dialog, and hides the keyboard for the input field.
 */
package remote.connection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.firebase.analytics.FirebaseAnalytics;


import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activities.MainActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DialogSubmitListener implements DialogInterface.OnClickListener
{
    public final int mode;
    public final Object target;
    public final Object extra;
    public final EditText input;

    public DialogSubmitListener(Object target, Object extra, EditText input, int mode)
    {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
        this.input = input;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which)
    {
        switch (this.mode)
        {
            case 0:
                final AndroidTVPairing session = (AndroidTVPairing) this.target;
                final PairingThread pairingThread = (PairingThread) this.extra;
                session.getClass();
                final InputMethodManager inputMethodManager = (InputMethodManager) session.context.getSystemService("input_method");
                inputMethodManager.toggleSoftInput(1, 0);
                // Handing over the PIN wakes the pairing thread. setSecret throws
                // IllegalStateException if this thread already has a secret, so a second submit
                // for the same pairing attempt fails here, before the remote session is told.
                pairingThread.setSecret(this.input.getText().toString());
                session.remoteSession.onPinSubmitted();
                // The event name is the session prefix plus a suffix, cut to at most 40
                // characters; a 30-character prefix gives 46 characters, trimmed to the first 40.
                final String string = session.eventPrefix + "submit_input_pin";
                Intrinsics.checkNotNullParameter(string, "eventName");
                final String substring = string.substring(0, Math.min(40, string.length()));
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                final Bundle bundle = new Bundle();
                RemoteApplication application = RemoteApplication.instance;
                final FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
                // Analytics must already be set on the application instance; otherwise the click
                // throws and no event is logged.
                if (analytics == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                analytics.logEvent(substring, bundle);
                break;
            default:
                final MainActivity mainActivity = (MainActivity) this.target;
                final InputMethodManager inputMethodManager2 = (InputMethodManager) this.extra;
                ArrayList items = MainActivity.items;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(inputMethodManager2, "$imm");
                Intrinsics.checkNotNullParameter(this.input, "$editText");
                mainActivity.getViewModel().handleInputDialog();
                inputMethodManager2.hideSoftInputFromWindow(this.input.getWindowToken(), 0);
                break;
        }
    }
}
