package j5

import mirror.MirrorEvent
import solmenia.app.tvremote.services.AppService

/**
 * Passes the stream server's status to the service's event flow, which bound activities collect.
 */
class ServerListener(private val service: AppService) : (MirrorEvent) -> Unit {
    override fun invoke(event: MirrorEvent) {
        // The flow drops its oldest undelivered event, so tryEmit always succeeds.
        service.events.tryEmit(event)
    }
}
