package app.stream.server

import java.util.concurrent.atomic.AtomicReference

import uc.i0_2

class StreamRouteInstaller(
    private val config: StreamConfig,
    private val clients: ClientRegistry,
    private val settings: t6.h_2,
    private val scope: i0_2,
    private val token: ByteArray,
    private val activeClient: AtomicReference<ConnectedClient?>,
    private val salt: ByteArray,
    private val iv: ByteArray,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(genericRouting: Any?) {
        // Mode 0 installs the routes directly on the given routing. Any other mode recurses once
        // with mode 0 on the "/" sub-route.
        when (mode) {
            0 -> {
                val routing = genericRouting as c7.i_2
                // The route config handler is installed before the stream and JPEG fallback
                // routes.
                routing.t(RouteConfigHandler(clients = clients, config = config))
                vf.a_2.z(routing, config.streamAddress) {
                    // A new handler per request, with all shared state passed by reference.
                    StreamClientHandler(this, clients, settings, scope, token, activeClient, salt, iv).handle()
                }
                vf.a_2.z(routing, config.jpegFallbackAddress) {
                    JpegFallbackHandler(clients, activeClient).handle()
                }
            }
            else -> {
                // Installs the stream routes below "/"
                val routing = genericRouting as c7.l_2
                StreamRouteInstaller(config, clients, settings, scope, token, activeClient, salt, iv, 0)
                    .invoke(vf.a_2.s(routing, "/"))
            }
        }
    }
}
