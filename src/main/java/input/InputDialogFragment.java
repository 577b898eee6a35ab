/*
 * Builds an AlertDialog around a single-line EditText whose TextInputWatcher feeds the fragment's
 * InputBuffer as the user types. The OK button has no listener, so it only closes the dialog. The
 * window's soft-input mode makes the keyboard open together with the dialog.
 */
package input;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.input.TextInputWatcher;
import buffer.InputBuffer;

/**
 * The keyboard dialog (tag "INPUT_Fragment"): each character typed, or a backspace, goes to the
 * connected TV through TextInputWatcher mode 1.
 */
public final class InputDialogFragment extends DialogFragment {
    /**
     * Public so the same buffer the watcher writes into can be reached from outside the dialog.
     */
    public final InputBuffer inputBuffer = new InputBuffer();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText editText = new EditText(requireContext());
        editText.setSingleLine(true);
        editText.addTextChangedListener(new TextInputWatcher(inputBuffer, 1));
        Dialog dialog = new AlertDialog.Builder(requireContext())
                .setView(editText)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // Set after create() and before the dialog is shown, so the keyboard opens without the
        // user tapping the field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }
}
