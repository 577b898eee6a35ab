package app.format

import android.content.Context
import android.util.TypedValue

/**
 * Unit conversions for laying out the remote screens.
 */
object AddressFormatter {
    /** [dp] density-independent pixels in pixels on this screen. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
