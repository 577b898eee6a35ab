/*
 * Watches a PIN field: each edit that lengthens the text passes its last character to
 * onCharacterEntered, the shared previousText holder keeps the latest text, and the submit button
 * is enabled at full opacity only when the trimmed text has exactly four characters.
 */
package app.mirror

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import keyboard.onCharacterEntered
import kotlin.jvm.internal.Ref

class PinCodeWatcher(
    @JvmField val previousText: Ref.ObjectRef<String>,
    @JvmField val input: EditText,
    @JvmField val submitButton: Button,
) : TextWatcher {

    override fun afterTextChanged(editable: Editable) {
        val raw = input.text.toString()
        // drop leading and trailing spaces and control characters
        val clean = raw.trim { it <= ' ' }
        val ok = clean.length == 4
        submitButton.isEnabled = ok
        submitButton.alpha = if (clean.length == 4) 1.0f else 0.5f
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        val current = charSequence.toString()
        // Growth is judged by length alone, so a multi-character paste forwards only its final
        // character and deletions forward nothing.
        if (current.length > previousText.element.length) {
            val typed = current.substring(current.length - 1)
            typed.onCharacterEntered()
        }
        previousText.element = current
    }
}
