/*
 * Checks whether the Roku channel is installed for the current pin code, with the check run on the
 * IO dispatcher. If it is not installed, a loading dialog is shown and the connected Roku device
 * is asked to open its app store. The result is stored in the fragment's isStarted flag, an
 * analytics event names the branch taken, and then the optional callback runs.
 */
package app.mirror

import android.os.Bundle
import com.connectsdk.service.RokuService
import solmenia.app.tvremote.ui.fragments.mirror.ScreenMirrorFragment
import app.cast.AppStoreCallback
import app.cast.CastSession
import app.commands.AppState
import solmenia.app.tvremote.application.RemoteApplication
import app.data.ChannelInstalledCheck
import app.handlers.SwitchLambda
import dialogs.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.min
import tv.remote.control.lg.R

suspend fun ScreenMirrorFragment.installRokuChannel(onInstalled: (() -> Unit)?) {
    // Without a repository the channel counts as not installed.
    isStarted = AppState.appRepository?.let {
        withContext(Dispatchers.IO) {
            ChannelInstalledCheck(it, pinCode)
        }
    } ?: false

    // Each event name is cut to at most 40 characters; both cuts equal the full length of the
    // literal, so the names pass through unchanged.
    val eventName = if (!isStarted) {
        context?.let {
            val loadingDialog = LoadingDialog(it)
            loadingDialog.updateText(getString(R.string.install_channel_preparing_loading_msg))
            loadingDialog.show()

            val appStoreCallback = AppStoreCallback(
                SwitchLambda(loadingDialog, 3, this, it)
            )

            CastSession.device?.getCapability(
                RokuService::class.java
            )?.launchAppStore(
                pinCode,
                appStoreCallback
            )
        }
        "zz_request_install_roku_channel".substring(0, min(40, 31))
    } else {
        "zz_roku_channel_installed".substring(0, min(40, 25))
    }
    val itemEvent = Bundle()
    RemoteApplication.instance.firebaseAnalytics.logEvent(eventName, itemEvent)
    // Runs in both branches, right after the app store request is started, without waiting for it
    // to finish.
    onInstalled?.invoke()
}
