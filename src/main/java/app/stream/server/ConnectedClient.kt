/*
 * Holds the per-connection state of a stream client. The mutable fields are changed under the
 * object's lock.
 */
package app.stream.server

import java.net.InetSocketAddress

import app.stream.model.ClientInfo

data class ConnectedClient(
    val id: Long,
    val ipAddress: InetSocketAddress?,
    val fallbackHost: String,
    val pinCheckAttempt: Int = 0,
    val isPinValidated: Boolean = false,
    val isBlocked: Boolean = false,
    var isSlowConnection: Boolean = false,
    var isDisconnected: Boolean = false,
    var sendBytes: Long = 0L,
    var holdUntil: Long = 0L,
) {
    /**
     * This uses the same lock as the cleanup loop's synchronized blocks, so a snapshot never sees
     * half-updated flags. When ipAddress is null, fallbackHost is reported instead.
     */
    @Synchronized
    fun snapshot() = ClientInfo(
        clientId = id,
        ipAddress = ipAddress?.hostString ?: fallbackHost,
        isSlowConnection = isSlowConnection,
        isDisconnected = isDisconnected,
        isBlocked = isBlocked,
    )
}
