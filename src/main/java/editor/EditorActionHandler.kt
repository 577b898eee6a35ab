package editor

import android.view.KeyEvent
import android.widget.TextView
import solmenia.app.tvremote.ui.fragments.mirror.ScreenMirrorFragment

/**
 * Keyboard action of the web-mirror code field (kind 1): the typed code is sent to the relay like a
 * scanned one. Other kinds do nothing.
 */
class EditorActionHandler(val fragment: ScreenMirrorFragment, val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val code = view.text.toString().trim()
        if (kind != 1 || code.isEmpty()) return false
        fragment.sendRedirect(code)
        return true
    }
}
