package app.tvremote.media

import app.cast.CastSession
import solmenia.app.tvremote.models.MediaItem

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
}
