package solmenia.app.tvremote.helpers.remotesdk.samsung

import android.app.AlertDialog
import android.util.Base64
import app.ads.KeyCodeSender
import app.ads.PrefsStore
import app.remote.handlers.MainActivityRunnable
import com.connectsdk.device.ConnectableDevice
import com.google.gson.Gson
import events.DeviceDisconnectedEvent
import java.net.URI
import org.greenrobot.eventbus.EventBus
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONObject
import solmenia.app.tvremote.helpers.remotesdk.samsung.response.SsConnectData
import solmenia.app.tvremote.models.SsApp
import solmenia.app.tvremote.ui.activities.MainActivity
import tv.remote.control.lg.R
import z4.AmazonLauncher

/**
 * Connects to a Samsung Tizen TV's remote-control websocket (port 8001, or the system property
 * samsung.ws.port). A phone the TV has not allowed yet makes the TV ask "Allow"; meanwhile the app
 * shows its allowance dialog (MainActivityRunnable 6). The token the TV then hands out is kept by
 * the TV's address (PrefsStore ss_connected_token) and sent on later connects, so the TV asks no
 * more. Once connected the TV's installed apps are asked for (AmazonLauncher.refresh).
 */
object SamsungRemote {
    @JvmStatic
    fun connect(activity: MainActivity, device: ConnectableDevice, done: (Boolean, Any?) -> Unit) {
        val ip = device.ipAddress ?: return done(false, null)
        val tokens = PrefsStore.instance?.getSsConnectedTokens() ?: HashMap()
        val name = Base64.encodeToString("TV Remote".toByteArray(), Base64.NO_WRAP)
        val port = System.getProperty("samsung.ws.port", "8001")
        val token = tokens[ip]?.let { "&token=$it" } ?: ""
        if (activity.allowanceDialog == null) {
            activity.allowanceDialog = AlertDialog.Builder(activity).setTitle(R.string.samsung_allow_title)
                .setMessage(R.string.samsung_allow_message).setPositiveButton(R.string.ok, null).create()
        }
        MainActivityRunnable(activity, 6).run()
        AmazonLauncher.connected = false
        AmazonLauncher.webSocketClient?.close()
        AmazonLauncher.webSocketClient = object : WebSocketClient(URI("ws://$ip:$port/api/v2/channels/samsung.remote.control?name=$name$token")) {
            override fun onOpen(handshake: ServerHandshake) {}

            override fun onMessage(message: String) {
                when (JSONObject(message).optString("event")) {
                    "ms.channel.connect" -> {
                        Gson().fromJson(message, SsConnectData::class.java).data.token?.let {
                            tokens[ip] = it
                            PrefsStore.instance?.putPref(JSONObject(tokens as Map<*, *>).toString(), "ss_connected_token")
                        }
                        AmazonLauncher.connected = true
                        AmazonLauncher.pendingMessages.forEach { send(it) }
                        AmazonLauncher.pendingMessages.clear()
                        activity.runOnUiThread { activity.allowanceDialog?.dismiss(); done(true, null) }
                        AmazonLauncher.refresh(false)
                    }
                    "ms.channel.unauthorized", "ms.channel.timeOut" -> {
                        activity.runOnUiThread { activity.allowanceDialog?.dismiss(); done(false, null) }
                        close()
                    }
                    "ed.installedApp.get" -> {
                        val list = JSONObject(message).getJSONObject("data").getJSONArray("data")
                        AmazonLauncher.apps.clear()
                        for (i in 0 until list.length()) {
                            val app = list.getJSONObject(i)
                            AmazonLauncher.apps.add(SsApp(app.getString("appId"), app.getString("name"), null))
                        }
                        // The Apps tab rebuilds its list on this event (as for Fire TV's packages).
                        EventBus.getDefault().post(DeviceDisconnectedEvent())
                    }
                }
            }

            override fun onClose(code: Int, reason: String?, remote: Boolean) {
                AmazonLauncher.connected = false
            }

            /** A TV that does not answer (or drops the socket) ends the connect as failed. */
            override fun onError(ex: Exception) {
                ex.printStackTrace()
                if (!AmazonLauncher.connected) activity.runOnUiThread { activity.allowanceDialog?.dismiss(); done(false, null) }
            }
        }.also { it.connect() }
    }
}
