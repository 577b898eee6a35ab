package app.stream.model

/**
 * A stream client as the client list shows it (ConnectedClient.snapshot).
 */
data class ClientInfo(
    val clientId: Long,
    val ipAddress: String,
    val isSlowConnection: Boolean,
    val isDisconnected: Boolean,
    val isBlocked: Boolean,
)
