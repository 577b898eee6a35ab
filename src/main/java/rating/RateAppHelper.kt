package rating

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import e3.ReviewHolder

/**
 * Asks for a rating through Play's in-app review flow. Play decides whether the card shows; the
 * app is not told whether the user rated.
 */
object RateAppHelper {
    /** onDone runs once the flow ends, whether or not the card was shown. */
    @JvmStatic
    fun showRateDialog(activity: Activity, onDone: (() -> Unit)?) {
        val manager = ReviewHolder.ribeye
            ?: ReviewManagerFactory.create(activity.applicationContext).also { ReviewHolder.ribeye = it }
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful && !activity.isFinishing) {
                manager.launchReviewFlow(activity, request.result).addOnCompleteListener { onDone?.invoke() }
            } else {
                onDone?.invoke()
            }
        }
    }
}
