package app.tvremote.media

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArtistsLoadingWork(
    private val viewModel: MediaLoaderViewModel,
    private val context: Context
) {
    /**
     * Busy is set before the IO query and cleared only after the artists are published. An empty
     * result raises the error flag.
     */
    suspend fun run() {
        viewModel.getBusyFlag().setValue(true)
        val artists = withContext(Dispatchers.IO) {
            val artistTask = LoadArtistsTask(context)
            artistTask.loadArtists()
        }
        viewModel.getMediaItems().setValue(artists)
        viewModel.getBusyFlag().setValue(false)
        viewModel.getErrorFlag().setValue(artists.isEmpty())
    }
}
