/*
 * Sends the name with a Lit_ prefix, or skips the send without a repository.
 */
package app.commands

class LitEventLogger(
    private val name: String
) {
    suspend operator fun invoke() {
        val repo = AppState.repository ?: return
        repo.send("Lit_$name")
    }
}
