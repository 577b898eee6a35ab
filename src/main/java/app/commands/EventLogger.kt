/*
 * Sends one named event through the shared repository on the IO dispatcher; it does nothing
 * without a repository and prints any exception.
 */
package app.commands

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventLogger(
    private val eventName: String
) {
    suspend operator fun invoke() {
        try {
            val repo = AppState.repository ?: return
            withContext(Dispatchers.IO) {
                repo.sendEvent(eventName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
