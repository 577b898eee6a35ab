package j5

import android.app.Service
import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Logs a failure of one of the service's coroutines; the supervisor scope keeps the others.
 */
class ErrorHandler(private val service: Service) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e(service.javaClass.simpleName, "coroutine failed", exception)
    }
}
