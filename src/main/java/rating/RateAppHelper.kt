package rating

import android.app.Activity
import app.ads.ListenerDispatcher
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
                // The flow's end is counted and logged (ReviewStats, zz_review_inapp_*) before onDone runs.
                manager.launchReviewFlow(activity, request.result)
                    .addOnCompleteListener(ListenerDispatcher(onDone, 1)).addOnFailureListener(ListenerDispatcher(onDone, 0))
            } else {
                onDone?.invoke()
            }
        }
    }
}
