package app.remote.handlers

import kotlin.jvm.internal.FunctionAdapter
import utils.SharedActions

/**
 * Function adapter around the shared default action; equal when it wraps the same function.
 */
class LazyCallbackHolder : FunctionAdapter {
    /**
     * Every instance wraps SharedActions.defaultAction, so instances compare equal whenever it
     * yields the same function.
     */
    val callback: Function0<*> = SharedActions.defaultAction

    override val functionDelegate: Function<*>
        get() = callback

    override fun equals(other: Any?): Boolean =
        other is LazyCallbackHolder && this.callback == other.callback

    /**
     * Follows the wrapped callback to stay consistent with equals.
     */
    override fun hashCode(): Int = callback.hashCode()
}
