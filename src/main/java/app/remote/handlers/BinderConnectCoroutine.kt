/*
 * Suspends in collect for as long as the service's event flow runs, so the calling scope keeps
 * this coroutine alive until the flow ends or fails.
 */
package app.remote.handlers

import android.os.IBinder
import solmenia.app.tvremote.services.AppService
import kotlinx.coroutines.CoroutineScope
import connections.AppServiceConnection
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Collects the bound AppService's events, passing each to a BinderEventCollector and ignoring errors.
 */
class BinderConnectCoroutine(
    val binder: IBinder,
    val connection: AppServiceConnection
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The binder must be an AppServiceBinder, or this cast throws.
        val service = binder as AppService.AppServiceBinder
        service.events.onEach<Any?>(BinderEventCollector(connection)).catch(
            ErrorHandlerCoroutine(0)
        ).collect()
    }
}
