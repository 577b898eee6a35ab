package app.handlers

import kotlinx.coroutines.ensureActive
import java.util.concurrent.atomic.AtomicInteger

/**
 * Receives queued elements and passes them to the consumer until no pending element is left.
 */
suspend fun StreamHolder.retryLoop() {
    // Requires at least one pending element. Each received element decrements the count once, and
    // the loop ends at zero.
    check((pending as AtomicInteger).get() > 0) { "Check failed." }
    while (true) {
        scope.ensureActive()
        consumer.invoke(channel.receive())
        if ((pending as AtomicInteger).decrementAndGet() == 0) return
    }
}
