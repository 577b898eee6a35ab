/*
 * Supplies a color from the theme's colorPrimary attribute as a no-argument function: kind 0
 * returns it unchanged, and any other kind returns the same RGB with low alpha.
 */
package app.dialogs

import android.content.Context
import android.graphics.Color
import app.ads.UiHelpers
import androidx.appcompat.R
import kotlin.jvm.internal.Lambda

class ThemeColorSupplier(val context: Context, val kind: Int) : Lambda<Int>(0), Function0<Int> {
	fun themeColor(): Int {
		return when (kind) {
			0 -> UiHelpers.resolveColor(context, null, R.attr.colorPrimary, null)
			else -> {
				val rgb = UiHelpers.resolveColor(context, null, R.attr.colorPrimary, null)
				// 255 * 0.12 = 30.6, which truncates to an alpha of 30.
				val alpha = (255 * 0.12f).toInt()
				Color.argb(alpha, Color.red(rgb), Color.green(rgb), Color.blue(rgb))
			}
		}
	}

	override fun invoke(): Int {
		return themeColor()
	}
}
