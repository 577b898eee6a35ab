package app.tvremote.media

import app.cast.CastSession
import solmenia.app.tvremote.models.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * CoroutineTask that casts a media item.
 */
class CastMediaItemTask(
    private val mediaItem: MediaItem
) {
    /**
     * Passes the item straight to CastSession and keeps no state of its own.
     */
    suspend fun run() {
        CastSession.play(mediaItem)
    }

    /**
     * Runs the cast in a coroutine on the background (IO) dispatcher, off the main thread. Casts run
     * one after another: each one stops the local media server and starts it again on local_port.
     */
    fun launch() {
        CoroutineScope(casts).launch { run() }
    }

    private companion object {
        val casts = Dispatchers.IO.limitedParallelism(1)
    }
}
