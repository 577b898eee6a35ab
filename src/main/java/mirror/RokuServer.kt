package mirror

import app.stream.server.StreamConfig
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.response.respondRedirect
import io.ktor.server.routing.get
import io.ktor.server.routing.routing

/**
 * What the Roku mirroring channel opens at http://<phone-ip>:<port>: every request is sent on to
 * AppService's MJPEG stream on [streamPort], at the address the Roku reached this phone by.
 */
class RokuServer(private val port: Int, private val streamPort: Int) {
    private var running = false

    /** Starts listening once; later calls do nothing. */
    @Synchronized
    fun start() {
        if (running) return
        embeddedServer(CIO, port = port) {
            routing {
                get("{...}") {
                    val host = call.request.local.localAddress
                    call.respondRedirect("http://$host:$streamPort${StreamConfig().streamAddress}")
                }
            }
        }.start(wait = false)
        running = true
    }
}
