package app.ads

import org.json.JSONObject
import z4.AmazonLauncher

/**
 * Sends a message to the Samsung Tizen TV over its remote-control websocket (the socket is kept in
 * AmazonLauncher). The frame is {"method": method, "params": params}, e.g. method "ms.channel.emit".
 */
object KeyCodeSender {

    /**
     * Sent at once while the socket is open; otherwise queued in AmazonLauncher.pendingMessages, which
     * the connection sends after it opens (CastSession.disconnect clears the queue).
     */
    @JvmStatic
    fun send(params: Map<String, Any?>, method: String) {
        val message = JSONObject().put("method", method).put("params", JSONObject(params)).toString()
        val socket = AmazonLauncher.webSocketClient
        if (AmazonLauncher.connected && socket != null && socket.isOpen) {
            socket.send(message)
        } else {
            AmazonLauncher.pendingMessages.add(message)
        }
    }
}
