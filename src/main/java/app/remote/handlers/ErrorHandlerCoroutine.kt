package app.remote.handlers

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow error handler that ignores the caught exception.
 */
class ErrorHandlerCoroutine(val kindIdx: Int) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    /**
     * kindIdx is not read; every error is dropped the same way.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        // Errors are ignored
    }
}
