/*
 * Runs the once-a-second upkeep of ClientRegistry: it removes expired clients, collects and resets
 * each client's byte counter, and rolls the traffic history. After each pass it sends the listener
 * a client list sorted by id and the history sorted by time.
 */
package app.stream.server

import app.stream.model.TrafficSample

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ClientCleanupLoop(private val scope: CoroutineScope, private val clients: ClientRegistry) {
    // Once a second: drop expired clients, record the sent bytes and publish both lists
    suspend fun run() {
        while (true) {
            // When the scope's Job is cancelled, the loop ends at the next pass. With no Job in
            // the scope, only cancelling the caller at delay stops it.
            val job = scope.coroutineContext[Job.Key]
            if (job != null && !job.isActive) break
            val now = System.currentTimeMillis()
            clients.clients.values.removeAll(ClientExpiryPredicate(now))
            // Each counter is read and zeroed under the client's lock, so each byte is counted in
            // exactly one pass.
            val totalBytes = clients.clients.values.sumOf { synchronized(it) { val sent = it.sendBytes; it.sendBytes = 0; sent } }
            // history must already hold entries. Dropping the oldest sample and adding one keeps
            // its length fixed.
            clients.history.removeFirst()
            clients.history.addLast(TrafficSample(timestamp = now, bytes = totalBytes))
            clients.listener(ClientListUpdate(clients.clients.values.map { it.snapshot() }.sortedBy { it.clientId }))
            clients.listener(HistoryUpdate(clients.history.sortedBy { it.timestamp }))
            kotlinx.coroutines.delay(1000L)
        }
    }
}
