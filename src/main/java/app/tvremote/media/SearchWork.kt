/*
 * Runs one YouTube search page for YouTubeSearchViewModel. SearchYouTubeTask executes on the IO
 * dispatcher, and its results extend or replace the view model's results depending on append.
 * Being a suspend function of a CoroutineScope, it can be passed straight to launch.
 */
package app.tvremote.media

import solmenia.app.tvremote.models.YTVideoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchWork(
    private val append: Boolean,
    private val owner: YouTubeSearchViewModel,
    private val keywords: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val results =
            withContext(Dispatchers.IO) {
                val task = SearchYouTubeTask(owner, keywords)
                task.search()
            } as List<YTVideoItem>
        if (append) {
            val combined = ArrayList<YTVideoItem>(owner.getResults().getValue()!!)
            combined.addAll(results)
            owner.getResults().setValue(combined)
        } else {
            owner.getResults().setValue(results)
            // Only a fresh search sets failed, so an empty appended page leaves it unchanged.
            owner.getFailed().setValue(results.isEmpty())
        }
        owner.getLoading().setValue(false)
    }
}
