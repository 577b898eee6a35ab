/*
 * Handles one GET on the stream route. It finds the caller's address, derives a numeric client id
 * from it, and answers the request with a StreamHandler that carries all the shared stream state.
 */
package app.stream.server

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicReference

import io.ktor.server.routing.RoutingContext

import io.ktor.server.plugins.origin

import io.ktor.server.response.respond

import java.net.InetSocketAddress

import io.ktor.http.ContentType

import kotlinx.coroutines.flow.SharedFlow

internal class StreamClientHandler(
    private val call: RoutingContext,
    private val clients: ClientRegistry,
    private val settings: ContentType,
    private val scope: SharedFlow<ByteArray>,
    private val token: ByteArray,
    private val activeClient: AtomicReference<ByteArray?>,
    private val salt: ByteArray,
    private val iv: ByteArray,
) {
    suspend fun handle() {
        // The peer is built from the request origin's remote address and port.
        val peer =
            call.call.request.origin.run { InetSocketAddress(remoteAddress, remotePort) }
        // The host name is used first, then the literal address, then "unknown".
        val host = peer.let { it.hostString ?: it.address?.hostAddress } ?: "unknown"
        // Id from the peer's address bytes plus port, else from the host name
        val clientId = peer?.let {
            // For an IPv4 peer, the 4 address bytes plus 4 port bytes are hashed into one Int and
            // widened to Long, so the same address and port always give the same id. When the
            // address did not resolve, the hash of the host string is used instead.
            it.address?.address?.let { bytes -> (bytes + ByteBuffer.allocate(4).putInt(it.port).array()).contentHashCode() }
        }?.toLong() ?: host.hashCode().toLong()
        // respond hands the handler object to Ktor as the response content.
        val handler = StreamHandler(settings, scope, clients, clientId, peer, host, token, activeClient, salt, iv)
        call.call
            .respond(handler)
    }
}
