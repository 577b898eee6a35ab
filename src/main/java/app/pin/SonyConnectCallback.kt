package app.pin

import android.content.Context
import com.connectsdk.device.ConnectableDevice

class SonyConnectCallback(
    private val context: Context,
    private val device: ConnectableDevice,
    private val callback: (Boolean, Any?) -> Unit
) : (Boolean, Any?) -> Unit {
    /**
     * A failure reconnects with the wrapped callback, so a second failure is passed on and not
     * retried again.
     */
    override fun invoke(success: Boolean, throwable: Any?) {
        if (success) {
            callback.invoke(success, throwable)
        } else {
            // The stored token is dropped first, so the reconnect asks for a new PIN instead of
            // retrying the same token forever.
            val tokens = app.ads.PrefsStore.instance!!.getSonyRegisteredTokens()
            tokens.remove(device.ipAddress)
            app.ads.PrefsStore.instance!!.putPref(org.json.JSONObject(tokens as Map<*, *>).toString(), "sony_registered_id")
            TvConnector.connect(context, device, callback)
        }
    }
}
