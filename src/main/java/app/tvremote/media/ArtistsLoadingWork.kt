/*
 * Loads the device's artists away from the main thread and publishes them to MediaLoaderViewModel.
 * The busy flag is raised first and the query runs on the IO dispatcher. The artists, the cleared
 * busy flag and the error flag are then set back on the calling dispatcher.
 */
package app.tvremote.media

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArtistsLoadingWork(
    private val viewModel: MediaLoaderViewModel,
    private val context: Context
) {
    suspend fun run() {
        viewModel.busyFlag.setValue(true)
        val artists = withContext(Dispatchers.IO) {
            val artistTask = LoadArtistsTask(context)
            artistTask.loadArtists()
        }
        viewModel.mediaItems.setValue(artists)
        viewModel.busyFlag.setValue(false)
        // An empty result counts as an error, whether there are no artists or the load was
        // interrupted.
        viewModel.errorFlag.setValue(artists.isEmpty())
    }

    /** Starts [run] in [scope]; the Java view models call it with their viewModelScope. */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { run() }
}
