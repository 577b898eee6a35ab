package app.stream.model

/**
 * Bytes sent to all stream clients in the second ending at timestamp.
 */
data class TrafficSample(val timestamp: Long, val bytes: Long)
