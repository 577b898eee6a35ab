package app.stream.server

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicReference

import l7.e_2

import q6.b_2

import rc.c0_2

import d7.n_2

import t6.h_2

import uc.i0_2

internal class StreamClientHandler(
    private val call: e_2<*, *>,
    private val clients: ClientRegistry,
    private val settings: h_2,
    private val scope: i0_2,
    private val token: ByteArray,
    private val activeClient: AtomicReference<ConnectedClient?>,
    private val salt: ByteArray,
    private val iv: ByteArray,
) {
    suspend fun handle() {
        val peer =
            c0_2.C((call.context as b_2).a())
        // Host falls back from resolved name to literal address, then to "unknown".
        val host = ((call.context as b_2).a().c() as n_2).a.c?.let { it.hostName ?: it.address.hostAddress } ?: "unknown"
        // Id from the peer's address bytes plus port, else from the host name
        val clientId = peer?.let {
            // The port is appended as four big-endian bytes, so one address on ports 5000 and 5001
            // gives two different ids.
            it.address?.address?.let { bytes -> (bytes + ByteBuffer.allocate(4).putInt(it.port).array()).contentHashCode() }
        }?.toLong() ?: host.hashCode().toLong()
        // Each connection gets its own handler sharing token, salt, iv and activeClient.
        val handler = StreamHandler(settings, scope, clients, clientId, peer, host, token, activeClient, salt, iv)
        (call.context as b_2).response.b()
            .b(call.context as b_2, handler)
    }
}
