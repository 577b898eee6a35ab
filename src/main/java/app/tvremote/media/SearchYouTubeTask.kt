/*
 * Executes the repository's prepared YouTube search request for the given keywords, asking for at
 * most 30 items. It converts the response items with toSearchResults. The next page token is saved
 * back on the repository, so consecutive calls page through the results.
 */
package app.tvremote.media

import helpers.toSearchResults
import java.io.IOException

class SearchYouTubeTask(private val owner: YouTubeSearchViewModel, private val keywords: String) {
    suspend fun search(): Any? {
        val repository = owner.repository
        var list: Any = emptyList<Any?>()
        val search =
            repository.searchRequest
        // Without a search request, the result is the empty list.
        if (search != null) {
            search.setQ(keywords)
            // repository.lastError holds the page token between calls. It is sent here and
            // replaced by nextPageToken only after a request succeeds.
            search.setPageToken(repository.lastError)
            search.setMaxResults(30L)
            try {
                val response = search.execute()
                repository.lastError = response.nextPageToken
                val items = response.items
                list = if (items != null) {
                    toSearchResults(items.iterator())
                } else {
                    ArrayList<Any?>()
                }
            } catch (e: IOException) {
                // A failed search yields the empty result
            }
        }

        return list
    }
}
