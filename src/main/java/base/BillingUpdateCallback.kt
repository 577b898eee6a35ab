package base

import android.app.Activity
import solmenia.app.tvremote.ui.activities.UpgradePremiumActivity
import tv.remote.control.lg.R

/**
 * Billing observer of the classic upgrade screen: [kind] 0 redraws the prices when products
 * arrive, 1 leaves the screen once the purchases show premium.
 */
class BillingUpdateCallback(val activity: UpgradePremiumActivity, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (kind == 0) activity.updatePrices(activity.billingClientLifecycle.products)
        else if (value == true) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            activity.overridePendingTransition(R.anim.stay, R.anim.slide_down)
        }
        return Unit
    }
}
