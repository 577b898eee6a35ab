/*
 * Registers the streaming routes on a Ktor routing tree. Mode 0 treats the argument as a Route: it
 * applies RouteConfigHandler and adds GET routes for the stream address and the JPEG fallback
 * address. Any other mode treats the argument as the root Routing, creates a "/" route on it, and
 * runs a mode-0 installer on that route.
 */
package app.stream.server

import java.util.concurrent.atomic.AtomicReference

import io.ktor.http.ContentType
import io.ktor.server.routing.Route
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.routing.route
import kotlinx.coroutines.flow.SharedFlow

class StreamRouteInstaller(
    private val config: StreamConfig,
    private val clients: ClientRegistry,
    private val settings: ContentType,
    private val scope: SharedFlow<ByteArray>,
    private val token: ByteArray,
    private val activeClient: AtomicReference<ByteArray?>,
    private val salt: ByteArray,
    private val iv: ByteArray,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(genericRouting: Any?) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if a non-Route is passed in mode 0.
                val routing = genericRouting as Route
                routing.apply(RouteConfigHandler(clients = clients, config = config))
                // Each request builds a new StreamClientHandler, and all of them share the same
                // registry, token, salt, iv and active-client reference.
                routing.get(config.streamAddress) {
                    StreamClientHandler(this, clients, settings, scope, token, activeClient, salt, iv).handle()
                }
                // The JPEG fallback shares only the registry and the active-client reference.
                routing.get(config.jpegFallbackAddress) {
                    JpegFallbackHandler(clients, activeClient).handle(call)
                }
            }
            else -> {
                // Installs the stream routes below "/"
                val routing = genericRouting as Routing
                // A new installer with mode 0 is needed because this instance's mode is fixed.
                StreamRouteInstaller(config, clients, settings, scope, token, activeClient, salt, iv, 0)
                    .invoke(routing.route("/") {})
            }
        }
    }
}
