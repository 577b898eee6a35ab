package views

import android.view.ViewGroup

/** Enables or disables this layout and every view inside it. */
fun ViewGroup.setLayoutEnabled(enabled: Boolean) {
    isEnabled = enabled
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is ViewGroup) child.setLayoutEnabled(enabled) else child.isEnabled = enabled
    }
}
