package ads

import android.app.Activity
import app.ads.AdManager

/**
 * Loads the next interstitial once one has closed (ActionRunner), so it is ready for the next
 * screen; [onLoaded] is not used yet.
 */
object AdPreloader {
    @JvmStatic
    fun load(activity: Activity, onLoaded: (() -> Unit)?) {
        if (activity.isFinishing) return
        AdManager.instance?.loadInterstitial()
    }
}
