package app.remote.handlers

import app.ads.AdManager
import app.tvremote.media.GoogleDriveViewModel

/**
 * Runnable whose body is chosen by kind; target is the object it acts on. Other kinds do nothing
 * yet.
 */
class UiRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Posted by InterstitialLoadCallback 5 minutes after a failed load.
            17 -> (target as AdManager).loadInterstitial()
            // Posted 100 ms after BaseServiceActivity.onResume.
            19 -> (target as BaseServiceActivity).resumed = true
            // Posted by GoogleDriveViewModel.onSignedIn 200 ms after sign-in: list the root folder. Its
            // loading flag stays set while signed in (the binding hides sign-in by it, menu_google shows by it).
            28 -> (target as GoogleDriveViewModel).loadFiles("root")
        }
    }
}
