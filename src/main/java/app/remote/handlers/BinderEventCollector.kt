package app.remote.handlers

import services.ServiceEvent

/**
 * Forwards each event from the bound service to the connection's host.
 */
class BinderEventCollector(
    val connection: AppServiceConnection
) : suspend (ServiceEvent) -> Unit {

    override suspend fun invoke(event: ServiceEvent) {
        // Each event reaches the host in the order the flow delivers it.
        connection.host.handleEvent(event)
    }
}
