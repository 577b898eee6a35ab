package dialogs

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A small dialog with a spinner and a message, shown while the app waits for the TV. The back key
 * does not close it; its owner dismisses it.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    private val messageView = TextView(context)

    init {
        setCancelable(false)
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        messageView.setPadding(padding, 0, 0, 0)
        val content = LinearLayout(context)
        content.gravity = Gravity.CENTER_VERTICAL
        content.setPadding(padding, padding, padding, padding)
        content.addView(ProgressBar(context))
        content.addView(messageView)
        setContentView(content)
    }

    fun updateText(text: String) {
        messageView.text = text
    }
}
