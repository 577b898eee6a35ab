package app.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/**
 * The actor that retryLoop drains (androidx.datastore keeps its own, SimpleActor, internal):
 * offered elements queue on an unlimited channel, and the offer that finds nothing pending starts
 * the loop in scope, which hands each element to consumer in order.
 */
class StreamHolder(val scope: CoroutineScope, val consumer: suspend (Any?) -> Unit) {
    val channel = Channel<Any?>(Channel.UNLIMITED)
    val pending = AtomicInteger(0)

    fun offer(element: Any?) {
        check(channel.trySend(element).isSuccess) { "Channel was closed" }
        if (pending.getAndIncrement() == 0) {
            scope.launch { retryLoop() }
        }
    }
}
