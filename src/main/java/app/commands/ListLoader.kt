/*
 * Fetches a list from the shared repository on the IO dispatcher, stores it in AppState and passes
 * it to the callback.
 */
package app.commands

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListLoader(
    private val callback: (List<Any>) -> Unit
) {
    suspend operator fun invoke() {
        val repo = AppState.repository
        if (repo == null) {
            // Without a repository the callback still runs, with an empty list, but cachedApps is
            // left unchanged.
            AppState.items = emptyList<Any>()
            callback(AppState.items)
            return
        }
        val result = withContext(Dispatchers.IO) { repo.fetchList() }
        // A null fetch result becomes an empty list, so the callback never receives null.
        AppState.items = (result as List<Any>?) ?: emptyList<Any>()
        AppState.cachedApps = AppState.items
        callback(AppState.items)
    }
}
