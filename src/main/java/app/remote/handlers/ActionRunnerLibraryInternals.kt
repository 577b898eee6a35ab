package app.remote.handlers

import adapters.CollectorWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

// Library internals (kotlinx.coroutines flow collection through its internal collector wrapper) of ActionRunner,
// moved verbatim from ActionRunner.kt. They reach private library classes and are left out of the build
// (build-exclude.txt).
internal class ActionRunnerLibraryInternals(val target: Any, val kindIdx: Int) {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kindIdx) {
            // Kind 0 relays target's values through CollectorWrapper; kind 1 emits target itself
            // exactly once.
            0 -> (target as Flow<Any?>).collect(CollectorWrapper(collector))
            1 -> collector.emit(target)
            else -> flow(target as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
        }
    }
}
