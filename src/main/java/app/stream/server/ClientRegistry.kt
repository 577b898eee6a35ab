package app.stream.server

import app.stream.model.ClientInfo
import app.stream.model.TrafficSample
import java.util.concurrent.ConcurrentHashMap

/**
 * The stream's clients by id and the traffic of the last HISTORY_SIZE seconds.
 */
class ClientRegistry {
    val clients: MutableMap<Long, ConnectedClient> = ConcurrentHashMap()

    // Pre-filled: ClientCleanupLoop removes one sample for each one it adds.
    val history = ArrayDeque(List(HISTORY_SIZE) { TrafficSample(0L, 0L) })

    /** Receives ClientListUpdate and HistoryUpdate once a second. */
    var listener: (Any) -> Unit = {}

    companion object {
        const val HISTORY_SIZE = 30
    }
}

class ClientListUpdate(val clients: List<ClientInfo>)

class HistoryUpdate(val history: List<TrafficSample>)
