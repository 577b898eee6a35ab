package helpers

import android.text.Editable
import android.text.TextWatcher
import android.webkit.URLUtil
import android.widget.Button
import android.widget.EditText

/** Add-playlist dialog: save is enabled (and fully opaque) only while the URL field holds a valid URL. */
class UrlTextWatcher(
    @JvmField val input: EditText,
    @JvmField val saveButton: Button,
) : TextWatcher {

    override fun afterTextChanged(editable: Editable) {
        val ok = URLUtil.isValidUrl(input.text.toString().trim())
        saveButton.isEnabled = ok
        saveButton.alpha = if (ok) 1.0f else 0.5f
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
}
