/*
 * Sends delete presses from the soft keyboard to the connected TV as remote commands, using a
 * shared reference that holds the last known text.
 */
package app.mirror

import android.view.KeyEvent
import android.view.View
import app.commands.AppState
import app.types.Direction
import kotlin.jvm.internal.Ref

class BackspaceKeyListener(val oldText: Ref.ObjectRef<String>) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            // An empty text or one of three or more characters gets an UP command before
            // BACKSPACE; texts of length 1 or 2 get BACKSPACE alone.
            if (oldText.element.isEmpty() || oldText.element.length >= 3) {
                AppState.sendCommand(Direction.UP)
            }
            AppState.sendCommand(Direction.BACKSPACE)
        }
        // Returning false leaves the key for the view to handle as usual.
        return false
    }
}
