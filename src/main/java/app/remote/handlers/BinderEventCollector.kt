package app.remote.handlers

import connections.AppServiceConnection

/**
 * Forwards each event from the bound service to the connection's host.
 */
class BinderEventCollector(
    val connection: AppServiceConnection
) : suspend (Any?) -> Unit {

    override suspend fun invoke(event: Any?) {
        // Each event reaches the host in the order the flow delivers it.
        connection.host.handleEvent(event)
    }
}
