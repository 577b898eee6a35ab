/*
 * Runs LoadSongsTask on the IO dispatcher for a SongListViewModel, with the view model's busy flag
 * raised around it. It then publishes the songs and sets the error flag when the list is empty,
 * which also covers an interrupted load.
 */
package app.tvremote.media

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSongsWork(
    private val viewModel: SongListViewModel,
    private val context: Context
) {
    suspend fun run() {
        viewModel.busyFlag.setValue(true)
        val songs = withContext(Dispatchers.IO) {
            val songTask = LoadSongsTask(context, viewModel)
            songTask.loadSongs()
        }
        viewModel.getSongs().setValue(songs)
        viewModel.busyFlag.setValue(false)
        viewModel.errorFlag.setValue(songs.isEmpty())
    }
}
