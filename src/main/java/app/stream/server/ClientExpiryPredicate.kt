/*
 * Matches a client that is disconnected and whose holdUntil time has passed, reading both fields
 * under the client's lock.
 */
package app.stream.server

class ClientExpiryPredicate(private val now: Long) : (ConnectedClient) -> Boolean {
    override fun invoke(c: ConnectedClient): Boolean {
        return synchronized(c) { c.isDisconnected && c.holdUntil <= now }
    }
}
