package helpers

import android.app.AlertDialog
import android.view.View
import android.widget.EditText

/**
 * Save of the add-playlist dialog: closes the dialog and hands the trimmed name and URL to
 * callback (AddPlaylistAction kind 0, which checks the URL and stores the playlist).
 */
class SavePlaylistClickListener(
    private val dialog: AlertDialog?,
    private val nameInput: EditText,
    private val urlInput: EditText,
    private val callback: (Any?, Any?) -> Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog?.dismiss()
        callback(nameInput.text.toString().trim(), urlInput.text.toString().trim())
    }
}
