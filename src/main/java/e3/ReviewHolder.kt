package e3

import com.google.android.play.core.review.ReviewManager

/**
 * Keeps the in-app review manager that LaunchAdsActivity creates at start.
 */
object ReviewHolder {
    @JvmStatic
    var ribeye: ReviewManager? = null
}
