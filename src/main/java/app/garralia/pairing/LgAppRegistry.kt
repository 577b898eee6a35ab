package app.garralia.pairing

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.widget.EditText
import app.ads.PrefsStore
import com.connectsdk.device.ConnectableDevice
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.garralia.tasks.GarraliaClient
import network.garralia.tasks.SubmitPinTask
import org.json.JSONObject
import solmenia.app.tvremote.models.GarraliaApp
import solmenia.app.tvremote.network.garralia.response.ItemPairing
import tv.remote.control.lg.R

/**
 * The Vizio SmartCast session: the HTTPS client of the connected TV, its AUTH token and its apps.
 * CastSession.disconnect clears client and listener.
 */
object LgAppRegistry {

    @JvmField
    var client: GarraliaClient? = null

    @JvmField
    var authToken: String? = null

    /** The pending connect callback; cleared on disconnect, so a late pairing answer is dropped. */
    @JvmField
    var listener: ((Boolean, Any?) -> Unit)? = null

    @JvmField
    var apps: List<GarraliaApp> = listOf()

    /**
     * Opens a session to the TV at the device's address (SmartCast port 7345). A token stored for
     * that address is checked with the input list; without one, or when it is refused, pairing starts.
     */
    @JvmStatic
    fun connect(context: Context, device: ConnectableDevice, callback: (Boolean, Any?) -> Unit) {
        val ipAddress = device.ipAddress ?: return callback(false, null)
        client = GarraliaClient("https://$ipAddress:7345/")
        listener = callback
        if (apps.isEmpty()) apps = catalog(context)
        val token = PrefsStore.instance!!.getGarraliaConnectedTokens()[ipAddress]
        CoroutineScope(Dispatchers.Main).launch {
            if (token != null) {
                authToken = token
                checkInputs(token) { valid ->
                    if (valid) listener?.invoke(true, null)
                    else CoroutineScope(Dispatchers.Main).launch { startPairing(context, ipAddress) { ok, e -> listener?.invoke(ok, e) } }
                }
            } else {
                startPairing(context, ipAddress) { ok, e -> listener?.invoke(ok, e) }
            }
        }
    }

    /** The SmartCast apps the Apps tab offers (res/raw/garraliaapps.json): the TV does not list its apps. */
    fun catalog(context: Context): List<GarraliaApp> =
        Gson().fromJson(context.resources.openRawResource(R.raw.garraliaapps).reader().use { it.readText() }, Array<GarraliaApp>::class.java).toList()

    /** Presses one key: codes = [codeset, code]. */
    fun sendKeys(codes: ArrayList<Int>) {
        CoroutineScope(Dispatchers.Main).launch { save(codes) }
    }

    @JvmStatic
    fun sendKeyCode(code: Int) = sendKeys(arrayListOf(0, code))

    @JvmStatic
    fun sendText(text: String) {
        CoroutineScope(Dispatchers.Main).launch { typeText(text) }
    }

    fun launch(app: GarraliaApp) {
        CoroutineScope(Dispatchers.Main).launch { logAppEvent(app) }
    }

    /**
     * Asks for the PIN the TV shows and answers the challenge of item. On success the AUTH token is
     * kept and stored under key (the TV's address) in garralia_connected_token; cancel ends pairing.
     */
    fun connectWithPairing(context: Context, item: ItemPairing, key: String, callback: (Boolean, Any?) -> Unit) {
        val input = EditText(context)
        input.gravity = Gravity.CENTER
        input.inputType = InputType.TYPE_CLASS_NUMBER
        AlertDialog.Builder(context)
            .setTitle(R.string.enter_pairing_code_title)
            .setMessage(R.string.enter_pairing_code_message)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> submitPin(item, input.text.toString().trim(), key, callback) }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                CoroutineScope(Dispatchers.Main).launch { cancelChallenge(item, callback) }
            }
            .setCancelable(false)
            .show()
    }

    private fun submitPin(item: ItemPairing, pin: String, key: String, callback: (Boolean, Any?) -> Unit) {
        val client = client ?: return callback(false, null)
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val answer = withContext(Dispatchers.IO) {
                    SubmitPinTask(item.challengeType, pin, item.pairingToken, client).submitPin()
                }
                val token = answer.item?.authToken
                if (answer.status.result != "SUCCESS" || token == null) return@launch callback(false, answer.status.result)
                authToken = token
                val tokens = PrefsStore.instance!!.getGarraliaConnectedTokens()
                tokens[key] = token
                PrefsStore.instance!!.putPref(JSONObject(tokens as Map<*, *>).toString(), "garralia_connected_token")
                callback(true, null)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(false, e)
            }
        }
    }
}
