package app.tvremote.media

import app.cast.CastSession
import solmenia.app.tvremote.models.MediaItem

/**
 * CoroutineTask that casts a media item.
 */
class CastMediaItemCopyTask(
    private val mediaItem: MediaItem
) {
    /**
     * Behaves the same as CastMediaItemTask and passes the item directly to CastSession.
     */
    suspend fun run() {
        CastSession.play(mediaItem)
    }
}
