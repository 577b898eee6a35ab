/*
 * Routes one-argument callbacks to behaviour chosen by the integer kind fixed at construction,
 * with target as the object each branch acts on. invoke is the single entry point: it casts its
 * argument to the type the kind expects and either handles it inline or forwards it to
 * onStateChanged for boolean flags or onItemClick for list positions. Kind 8 reacts to mirror
 * status events on MainActivity, asking for screen-capture consent and starting playback on the
 * connected TV. Other kinds refresh billing or premium state, sign out of Google Drive, feed
 * responses and connection flags into StatusViewModel, or act on list selections. Each kind
 * assumes a specific target type, so a mismatched target or argument fails with a
 * ClassCastException at the cast.
 */
package app.handlers

import android.content.ActivityNotFoundException
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.connectsdk.core.AppInfo
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.RokuService
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.MediaPlayer
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.models.IPTVPlaylist
import solmenia.app.tvremote.ui.activities.MainActivity
import solmenia.app.tvremote.ui.fragments.casts.CastsFragment
import solmenia.app.tvremote.ui.fragments.iptv.IPTVFragment
import solmenia.app.tvremote.ui.fragments.mirror.ScreenMirrorFragment
import solmenia.app.tvremote.ui.fragments.settings.SettingsFragment
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.math.min
import kotlinx.coroutines.launch
import mirror.MirrorClosed
import mirror.MirrorEvent
import mirror.MirrorStatus
import org.json.JSONException
import org.json.JSONObject
import okhttp3.ResponseBody
import retrofit2.Response
import tv.remote.control.lg.R
import app.tvremote.media.GoogleDriveViewModel
import app.tvremote.media.ResponseParseWork
import app.tvremote.media.StatusViewModel
import app.ads.KeyCodeSender
import app.ads.PrefsStore
import app.cast.CastSession
import app.compat.AddressFormatter
import app.ads.AccountInfo
import app.remote.ui.DeviceListDialog

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
class ListenerHandler(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    fun handleError(e: Throwable?) {
        // kinds 0, 4, 17, 18, 20..25: library internals (moved to ListenerHandlerLibraryInternals.kt, left out of the build, see README)
    }

    /**
     * Receives boolean results from invoke for kinds 6, 10 and 12, where 12 is handled by the else
     * branch; a false value does nothing in every branch.
     */
    fun onStateChanged(value: Boolean) {
        when (kind) {
            6 -> {
                if (value) {
                    val application = target as RemoteApplication
                    // Refreshes billing only when the lifecycle reports it is needed, so repeated
                    // true values do not trigger repeated refreshes.
                    if (application.billingClientLifecycle.needsRefresh) application.billingClientLifecycle.refresh()
                }
            }
            10 -> {
                val isUpgrade = value
                if (isUpgrade) {
                    val fragment = target as CastsFragment
                    val activity = fragment.activity
                    // A detached fragment has no activity, and the premium callback is then
                    // skipped; otherwise it is posted to the UI thread because the flag may arrive
                    // on another thread.
                    if (activity != null) activity.runOnUiThread(fragment::onPremiumPurchased)
                }
            }
            else -> {
                if (value) {
                    val fragment = target as SettingsFragment
                    val premium = fragment.getViewModel().premium
                    val accountInfo = AccountInfo.getInstance()!!
                    // Copies the current premium state from the AccountInfo singleton into the
                    // settings view model, which assumes the singleton already exists.
                    premium.value = accountInfo.isPremium()
                }
            }
        }
    }

    /**
     * The argument's runtime type must match the kind: Throwable for error kinds, Number for list
     * positions, Boolean for state flags, MirrorEvent for kind 8, and Response for kind 14. Every
     * branch returns Unit except kinds 1 and 26.
     */
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        val targetTs = target
        when (kind) {
            0 -> {
                handleError(p1 as Throwable?)
                return unit
            }
            1 -> {
                val entry = p1 as Map.Entry<*, *>
                // Acts as a predicate over map entries: returns true when the entry's value is a
                // View whose transition name is contained in the target collection.
                return (targetTs as Collection<*>).contains(androidx.core.view.ViewCompat.getTransitionName(entry.value as View))
            }
            // kinds 2, 3, 5: library internals (moved to ListenerHandlerLibraryInternals.kt, left out of the build, see README)
            6 -> {
                onStateChanged(p1 as Boolean)
                return unit
            }
            7 -> {
                onItemClick((p1 as Number).toInt())
                return unit
            }
            8 -> {
                val event = p1 as MirrorEvent?
                if (event != null) {
                    val mainActivity = targetTs as MainActivity
                    // A MirrorClosed event ends the whole task; MirrorStatus events continue
                    // below.
                    if (event is MirrorClosed) mainActivity.finishAndRemoveTask()
                    val controllerEvent = event as? MirrorStatus
                    if (controllerEvent != null) {
                        if (controllerEvent.needsCapture) {
                            // castPermissionPending stops a second capture prompt while one is open.
                            // It is cleared at line 255 once a status no longer needs capture.
                            if (!mainActivity.castPermissionPending) {
                                // Set before the prompt is launched so that a further status that
                                // needs capture, arriving while the consent screen is open, does
                                // not launch a second prompt.
                                mainActivity.castPermissionPending = true
                                val pendingConnectDialog = mainActivity.dialog
                                // Any open connection dialog is dismissed and dropped before the
                                // consent screen is shown.
                                if (pendingConnectDialog != null) pendingConnectDialog.dismiss()
                                mainActivity.dialog = null
                                // This string is the value of Context.MEDIA_PROJECTION_SERVICE.
                                val systemService = mainActivity.getSystemService("media_projection")
                                val mediaProjectionManager =
                                    systemService as MediaProjectionManager
                                try {
                                    // The consent result goes to the activity's
                                    // permissionLauncher; if no activity can handle the capture
                                    // intent, an error dialog is shown instead.
                                    mainActivity.permissionLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
                                } catch (_: ActivityNotFoundException) {
                                    mainActivity.showDialog(
                                        R.string.permission_activity_error_title_activity_not_found,
                                        R.string.permission_activity_error_activity_not_found
                                    )
                                }
                            }
                        } else {
                            // Clearing the flag lets a later status that needs capture open the
                            // consent screen again.
                            mainActivity.castPermissionPending = false
                        }
                    }
                    // Runs only while mirroring and only for a MirrorStatus that is not equal to
                    // the last one handled, so repeated identical statuses are ignored.
                    if (mainActivity.isMirroring && controllerEvent != null &&
                        mainActivity.lastMirrorStatus != event
                    ) {
                        val status = event as MirrorStatus
                        val isStreaming = status.isStreaming
                        // The TV is told to start showing the stream only when streaming has begun
                        // and CastSession.retryCount is exactly 1; the controls update further
                        // down runs regardless of this check.
                        if (isStreaming && CastSession.retryCount == 1) {
                            if (CastSession.isAirPlayDevice()) {
                                // The local Roku server is started before the channel is launched,
                                // so it is already running when the TV side opens.
                                mainActivity.rokuServer.start()
                                val yVar = CastSession.device
                                val capability =
                                    if (yVar != null) yVar.getCapability(
                                        RokuService::class.java
                                    ) as RokuService? else null
                                // Launches the mirroring channel with a JSON payload holding the
                                // local IP as contentId and the Roku server port as mediaType; a
                                // JSONException only prints a stack trace, and the app is launched
                                // with whatever fields were added.
                                capability?.launchAppWithInfo(
                                    AppInfo(ScreenMirrorFragment.ROKU_CHANNEL_ID).apply {
                                        setName("Screen Mirroring")
                                    },
                                    JSONObject().apply {
                                        try {
                                            put("contentId", CastSession.getLocalIp())
                                            put(
                                                "mediaType",
                                                RemoteApplication.instance.resources.getInteger(R.integer.roku_server_port)
                                            )
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }
                                    },
                                    null
                                )
                                // min(40, 17) is 17, which is exactly the length of the literal,
                                // so the whole event name is logged; the cap keeps names within 40
                                // characters.
                                val name = "zz_mirror_to_roku".substring(0, min(40, 17))
                                RemoteApplication.instance.firebaseAnalytics.logEvent(name, Bundle())
                            } else if (!CastSession.trackSamsung()) {
                                val serverIp = CastSession.getLocalIp()
                                // Builds the MJPEG stream address from the local IP and the
                                // server_port resource; for a port of 8080 the URL ends in
                                // ":8080/stream.mjpeg".
                                val url = "http://$serverIp:${
                                    RemoteApplication.instance.resources.getInteger(R.integer.server_port)
                                }/stream.mjpeg"
                                val mediaInfo = MediaInfo.Builder(url, "image/jpeg")
                                    .setTitle("Mirror Screen").build()
                                val yVar = CastSession.device
                                if (yVar != null) {
                                    val capability =
                                        yVar.getCapability(MediaPlayer::class.java) as MediaPlayer?
                                    if (capability != null) {
                                        // Sent as an image with the JPEG MIME type through the
                                        // device's MediaPlayer capability; when there is no device
                                        // or no capability, nothing is sent.
                                        capability.displayImage(mediaInfo, CastSession.displayListener)
                                    }
                                }
                            } else {
                                // Ask the TV to open its browser at this device's stream server.
                                var localIpAddress = ""
                                try {
                                    // Takes the first non-loopback address, scanning interfaces in
                                    // order, that AddressFormatter turns into a non-null string;
                                    // the labelled break leaves both loops at once. Any exception
                                    // during the scan is swallowed and leaves the initial value in
                                    // place.
                                    search@ for (intface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                                        for (addr in Collections.list(intface.inetAddresses)) {
                                            if (!addr.isLoopbackAddress) {
                                                val sAddr = AddressFormatter.formatAddress(addr)
                                                if (sAddr != null) {
                                                    localIpAddress = sAddr
                                                    break@search
                                                }
                                            }
                                        }
                                    }
                                } catch (_: Exception) {
                                }
                                val metaTag =
                                    "http://$localIpAddress:${
                                        RemoteApplication.instance.resources.getInteger(R.integer.server_port)
                                    }"
                                // Emits a launch request for the TV's built-in browser over the
                                // "ms.channel.emit" method, passing the stream server URL as
                                // metaTag.
                                KeyCodeSender.send(
                                    hashMapOf(
                                        "to" to "host",
                                        "event" to "ed.apps.launch",
                                        "data" to hashMapOf(
                                            "appId" to "org.tizen.browser",
                                            "action_type" to "NATIVE_LAUNCH",
                                            "metaTag" to metaTag
                                        )
                                    ),
                                    "ms.channel.emit"
                                )
                                // min(40, 20) is 20, which is the literal's full length, so the
                                // name is logged unchanged.
                                val name = "zz_mirror_to_samsung".substring(0, min(40, 20))
                                RemoteApplication.instance.firebaseAnalytics.logEvent(name, Bundle())
                            }
                        }
                        val fragment =
                            mainActivity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                        // The mirror screen's controls are updated only when ScreenMirrorFragment
                        // is the current primary fragment of the nav host; on any other screen the
                        // update is skipped.
                        val primary = fragment?.childFragmentManager?.primaryNavigationFragment
                        (primary as? ScreenMirrorFragment)?.updateControls(isStreaming)
                        // Stored so that the inequality check above can skip this same status the
                        // next time it arrives.
                        mainActivity.lastMirrorStatus = status
                    }
                }
                return unit
            }
            9 -> {
                onItemClick((p1 as Number).toInt())
                return unit
            }
            10 -> {
                onStateChanged(p1 as Boolean)
                return unit
            }
            11 -> {
                onItemClick((p1 as Number).toInt())
                return unit
            }
            12 -> {
                onStateChanged(p1 as Boolean)
                return unit
            }
            13 -> {
                p1 as Void?
                PrefsStore.instance?.putPref("", "google_server_auth_code")
                PrefsStore.instance?.putPref("", "google_access_token")
                PrefsStore.instance?.putPref(0L, "google_token_expired")
                val viewModel = targetTs as GoogleDriveViewModel
                // Resets every observable flag and empties the file list and both transfer queues,
                // so no pending transfer outlives the sign-out.
                viewModel.signedFlag.value = false
                viewModel.loading.value = false
                viewModel.uploading.value = false
                viewModel.downloading.value = false
                viewModel.files.value = ArrayList()
                viewModel.uploadQueue.clear()
                viewModel.downloadQueue.clear()
                return unit
            }
            14 -> {
                val response = p1 as Response<*>
                val viewModel = targetTs as StatusViewModel
                // Parsing runs in viewModelScope, so it is cancelled if the view model is cleared
                // before it finishes.
                viewModel.viewModelScope.launch(
                    block = { ResponseParseWork(viewModel, response as Response<ResponseBody>).run() }
                )
                return unit
            }
            15 -> {
                p1 as Boolean
                (targetTs as StatusViewModel).connected.value = p1
                return unit
            }
            // kind 16: library internals (moved to ListenerHandlerLibraryInternals.kt, left out of the build, see README)
            17 -> {
                handleError(p1 as Throwable?)
                return unit
            }
            18 -> {
                handleError(p1 as Throwable?)
                return unit
            }
            // kind 19: library internals (moved to ListenerHandlerLibraryInternals.kt, left out of the build, see README)
            20 -> {
                handleError(p1 as Throwable?)
                return unit
            }
            21 -> {
                handleError(p1 as Throwable?)
                return unit
            }
            22 -> {
                handleError(p1 as Throwable?)
                return unit
            }
            23 -> {
                handleError(p1 as Throwable?)
                return unit
            }
            24 -> {
                handleError(p1 as Throwable?)
                return unit
            }
            25 -> {
                handleError(p1 as Throwable?)
                return unit
            }
            26 -> {
                // Renders a collection element, printing "(this Collection)" for the collection
                // itself so that formatting a self-containing collection does not recurse.
                return if (p1 === targetTs) "(this Collection)" else p1.toString()
            }
            // kinds 27, 28 and the else branch's body: library internals (moved to ListenerHandlerLibraryInternals.kt, left out of the build, see README)
            else -> {
                return unit
            }
        }
    }

    /**
     * Receives list positions from invoke for kinds 7, 9 and 11, where 11 is handled by the else
     * branch.
     */
    fun onItemClick(position: Int) {
        val targetTs = target
        when (kind) {
            7 -> {
                // Out-of-range positions are ignored, and then no input is switched and no
                // analytics event is logged.
                if (position >= 0 && position < (targetTs as List<*>).size) {
                    val externalInputInfo = targetTs[position] as ExternalInputInfo
                    val deviceService = CastSession.device
                    deviceService?.getCapability<ExternalInputControl>(
                        ExternalInputControl::class.java
                    )?.setExternalInput(externalInputInfo, null)
                    // min(40, 21) equals the literal's length of 21, so the full name is logged.
                    val name = "zz_set_external_input".substring(0, min(40, 21))
                    RemoteApplication.instance.firebaseAnalytics.logEvent(name, Bundle())
                }
            }
            9 -> {
                try {
                    // The position is checked against the adapter's current item count before the
                    // device is fetched.
                    if (position >= 0 && position < (targetTs as DeviceListDialog).adapter.itemCount) {
                        val device = targetTs.adapter.getDevice(position)
                        val compatBaseActivity = targetTs.listener
                        if (compatBaseActivity != null) {
                            (compatBaseActivity as MainActivity).connectWithRetry(0, device)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                (targetTs as DeviceListDialog).dismiss()
            }
            else -> {
                val fragment = targetTs as IPTVFragment
                val iPTVPlaylist = fragment.getViewModel().items[position] as IPTVPlaylist
                var name = iPTVPlaylist.name
                if (name == null) {
                    // A playlist with no name is shown under the generic channels title.
                    name = fragment.getString(R.string.channels)
                }
                // Opens the channel list for the chosen playlist using its URL.
                fragment.navigateToChannels(name, iPTVPlaylist.url)
            }
        }
    }
}
