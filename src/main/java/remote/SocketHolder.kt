package remote

import io.socket.client.IO
import io.socket.client.Socket

/**
 * The one socket.io connection to the web-mirror relay. The mirror screen emits "redirect" on it so
 * the relay page the TV shows opens the phone's stream server. The relay address is the system
 * property mirror.relay.url (the app's own address is not in the recovered code).
 */
class SocketHolder {
    val socket: Socket = IO.socket(System.getProperty("mirror.relay.url", "http://localhost"))

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        var instance: SocketHolder? = null
    }
}
