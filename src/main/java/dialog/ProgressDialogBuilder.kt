package dialog

import android.app.ProgressDialog
import android.content.Context
import android.widget.TextView

/**
 * The Google Drive download dialog: a platform ProgressDialog (progress 0..max) whose message can
 * be read back, as GoogleDriveFragment sets it up.
 */
class ProgressDialogBuilder(context: Context) {
    val dialog = MessageProgressDialog(context)

    var max: Int
        get() = dialog.max
        set(value) {
            dialog.max = value
        }

    val progress: Int
        get() = dialog.progress

    fun setProgress(value: Int) {
        dialog.progress = value
    }

    fun setProgressStyle(style: Int) {
        dialog.setProgressStyle(style)
    }

    class MessageProgressDialog(context: Context) : ProgressDialog(context) {
        var message: String? = null
            set(value) {
                field = value
                setMessage(value as CharSequence?)
            }

        /** The dialog's message text, once its layout exists. */
        val messageView: TextView?
            get() = findViewById(android.R.id.message)
    }
}
