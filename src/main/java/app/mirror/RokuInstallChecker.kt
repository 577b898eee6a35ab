/*
 * Rechecks whether the Roku channel is now installed for the current pin code. On success it
 * closes and clears the pin dialog and logs a success event. Otherwise it posts
 * InstallRecheckRunnable to the main thread to try again after 1.5 seconds.
 */
package app.mirror

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import solmenia.app.tvremote.ui.fragments.mirror.ScreenMirrorFragment
import app.commands.AppState
import solmenia.app.tvremote.application.RemoteApplication
import app.data.ChannelInstalledCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.min

suspend fun ScreenMirrorFragment.checkRokuInstall() {
    isStarted = AppState.appRepository?.let {
        withContext(Dispatchers.IO) {
            ChannelInstalledCheck(it, pinCode)
        }
    } ?: false

    if (isStarted) {
        pinDialog?.dismiss()
        // Nulling the field stops a later call from dismissing the same dialog again.
        pinDialog = null
        val eventName = "zz_install_roku_channel_succeeded".substring(0, min(40, 33))
        val itemEvent = Bundle()
        RemoteApplication.instance.firebaseAnalytics.logEvent(eventName, itemEvent)
    } else {
        Handler(Looper.getMainLooper()).postDelayed(InstallRecheckRunnable(this, 2), 1500L)
    }
}
