package listeners

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import solmenia.app.tvremote.ui.activities.UpgradePremiumActivity
import solmenia.app.tvremote.ui.activities.UpgradePremiumOptionsActivity
import solmenia.app.tvremote.ui.activities.UpgradePremiumSwitchActivity

/**
 * Sizes an upgrade screen's content once it is laid out: the content is made at least as tall as
 * the area holding it, so the plans and buttons sit at the bottom of the screen. [kind] names the
 * screen: 0 classic, 1 plan list, 2 auto-renew switch.
 */
class ViewLayoutListener(val activity: Activity, val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val content: View = when (kind) {
            0 -> (activity as UpgradePremiumActivity).binding.layoutContent
            1 -> (activity as UpgradePremiumOptionsActivity).binding.layoutContent
            else -> (activity as UpgradePremiumSwitchActivity).binding.layoutContent
        }
        content.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val parent = content.parent as? View ?: return
        if (content.height < parent.height) content.minimumHeight = parent.height
    }
}
