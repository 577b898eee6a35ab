/*
 * Holds the Sony TV session state and drives pairing, app launches and text entry over HTTP.
 * connect builds a client for the device address, then either reuses a token stored for that IP or
 * starts a new registration and asks for a numeric pairing code. launchApp and sendText read the
 * cast device, the stored token and connectedIp, and do nothing when any of them is missing.
 * Requests run in coroutines started on the main dispatcher.
 */
package app.pin

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.cast.CastSession
import solmenia.app.tvremote.application.RemoteApplication
import app.ads.PrefsStore
import app.sony.api.AppLauncherConfig
import app.sony.api.SetTextForm
import com.connectsdk.device.ConnectableDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import solmenia.app.tvremote.models.SonyApp
import kotlin.math.min
import kotlin.random.Random
import tv.remote.control.lg.R

object TvConnector {

    /**
     * connect replaces this on every call; sendText sends nothing while it is null.
     */
    @JvmField
    var client: AppLauncherConfig? = null

    @JvmField
    var connectedIp: String? = null

    @JvmField
    var pendingCommands: List<SonyApp> = listOf()

    /** Java setters (CastSession.disconnect clears the session through them). */
    fun setClient(value: AppLauncherConfig?) { client = value }

    fun setConnectedIp(value: String?) { connectedIp = value }


    /**
     * Returns before registration finishes; any outcome reaches only the callback, which may be
     * null.
     */
    @JvmStatic
    fun startPairing(ipAddress: String, cookie: String, clientId: String, callback: ((Boolean, Any?) -> Unit)?) {
        CoroutineScope(Dispatchers.Main).launch {
            sonyRegister(cookie, clientId, ipAddress, callback)
        }
    }

    fun connect(context: Context, device: ConnectableDevice, completion: (Boolean, Any?) -> Unit) {
        // A device without an address fails at once with (false, null).
        if (device.ipAddress == null) {
            completion.invoke(false, null)
            return
        }
        // The elvis return cannot fire after the check above; it only gives a non-null local.
        val ipAddress = device.ipAddress ?: return
        val url = "http://${ipAddress}/"
        client = AppLauncherConfig(url)

        RemoteApplication.instance.logEvent("zz_sony_request_connect")
        // Tokens are keyed by IP address, so a hit means this TV was registered before. PrefsStore
        // must already be initialised, or the !! throws.
        val cookieID = PrefsStore.instance!!.getSonyRegisteredTokens()[ipAddress]

        if(cookieID != null) {
            RemoteApplication.instance.logEvent("zz_sony_request_old_session")
            TvConnector.startPairing(ipAddress, cookieID, "1234", SonyConnectCallback(context, device, completion))
        } else {
            // A new pairing uses a random integer, possibly negative, as the cookie. The same
            // cookie goes to both dialog listeners, which ties the entered code to this
            // registration.
            val cookie = Random.nextInt().toString()
            startPairing(ipAddress, cookie, "yyyy", null)

            val eventName = "zz_sony_show_input_pin".substring(0, min(40, 22))
            val itemEvent = Bundle()
            RemoteApplication.instance.firebaseAnalytics.logEvent(eventName, itemEvent)
            val input = EditText(context)
            input.gravity = Gravity.CENTER
            input.inputType = InputType.TYPE_CLASS_NUMBER
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Focus comes before showSoftInput, because the keyboard only attaches to a
                // focused view.
                input.requestFocus()
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)

            val dialog = AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.enter_pairing_code_title))
                .setMessage(context.getString(R.string.enter_pairing_code_message))
                .setView(input)
                .setPositiveButton(context.getString(R.string.ok), PinButtonClickListener(input, ipAddress, cookie, completion, imm)) // ok button
                .setNegativeButton(context.getString(android.R.string.cancel), PinButtonClickListener(imm, input, ipAddress, cookie, completion)) // cancel button
                .create()
            // Set before show() so the keyboard opens as soon as the dialog window appears.
            dialog.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

            // The keyboard action key can also submit the code, and this listener also receives
            // the dialog.
            input.setOnEditorActionListener(PinEditorActionListener(input, ipAddress, cookie, completion, dialog))
            dialog.show()
        }
    }


    fun launchApp(uri: String) {
        val device = CastSession.device
        val deviceIp = device?.ipAddress
        val cookie = PrefsStore.instance!!.getSonyRegisteredTokens()[deviceIp]
        val session = connectedIp

        // When this returns early, no analytics event is logged either.
        if(deviceIp == null || session == null || cookie == null) return

        CoroutineScope(Dispatchers.Main).launch {
            sendSonyRequest(session, cookie, uri)
        }

        // Logged right after the launch is queued, so it records the attempt, not a confirmed
        // launch.
        val eventName = "zz_send_launch_app".substring(0, min(40, 18))
        val itemEvent = Bundle()
        RemoteApplication.instance.firebaseAnalytics.logEvent(eventName, itemEvent)
    }


    fun sendText(text: String) {
        val device = CastSession.device
        val deviceIp = device?.ipAddress
        val cookie = PrefsStore.instance!!.getSonyRegisteredTokens()[deviceIp]
        val session = connectedIp

        if(deviceIp == null || session == null || cookie == null) return

        CoroutineScope(Dispatchers.Main).launch {
            try {
                // With a null client the block is skipped. execute() runs on the IO dispatcher to
                // keep the network call off the main thread.
                val res = client?.run {
                    withContext(Dispatchers.IO) {
                        SetTextForm(session, cookie, text, this@run).execute()
                    }
                }
                res?.toString()
            } catch (ex: Exception) { // error case
                // Failures are only printed; the caller gets no signal.
                ex.printStackTrace()
            }
        }

        val eventName = "zz_send_text".substring(0, min(40, 12))
        val itemEvent = Bundle()
        RemoteApplication.instance.firebaseAnalytics.logEvent(eventName, itemEvent)
    }

    /**
     * Activity names for three apps, each prefixed with com.sony.dtv.
     */
    var youtubeActivity = "com.sony.dtv.com.google.android.youtube.tv.com.google.android.apps.youtube.tv.activity.ShellActivity"
    var primeVideoActivity = "com.sony.dtv.com.amazon.amazonvideo.livingroom.com.amazon.ignition.IgnitionActivity"
    var netflixActivity = "com.sony.dtv.com.netflix.ninja.com.netflix.ninja.MainActivity"
}
