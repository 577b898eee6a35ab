package app.remote.handlers

import app.ads.AdManager

/**
 * Runnable whose body is chosen by kind; target is the object it acts on. Other kinds do nothing
 * yet.
 */
class UiRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Posted 100 ms after BaseServiceActivity.onResume.
            // Posted by InterstitialLoadCallback 5 minutes after a failed load.
            17 -> (target as AdManager).loadInterstitial()
            19 -> (target as BaseServiceActivity).resumed = true
        }
    }
}
