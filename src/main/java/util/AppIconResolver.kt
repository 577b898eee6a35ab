package util

import tv.remote.control.lg.R
import java.util.Locale

/**
 * The app icon bundled for an app row (Apps tab): an icon name such as "Netflix" or "bbc news" maps to
 * R.mipmap.app_netflix / app_bbcnews; 0 when the app bundles no such icon.
 */
object AppIconResolver {
    @JvmStatic
    fun resolve(icon: String?): Int {
        if (icon.isNullOrEmpty()) return 0
        val key = "app_" + icon.lowercase(Locale.ROOT).filter { it.isLetterOrDigit() || it == '_' }
        return try {
            R.mipmap::class.java.getField(key).getInt(null)
        } catch (e: ReflectiveOperationException) {
            0
        }
    }
}
