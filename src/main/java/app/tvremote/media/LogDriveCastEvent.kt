/*
 * Turns a cached Drive file into a MediaItem, casts it and logs one analytics event for the cast.
 * It reads the file from the cacheDir/<id>.<extension> path that DownloadDriveFileTask writes, and
 * DownloadDriveFileTask runs it on the main dispatcher.
 */
package app.tvremote.media

import android.os.Bundle
import app.cast.CastSession
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.models.GoogleDriveItem
import solmenia.app.tvremote.models.MediaItem
import solmenia.app.tvremote.ui.activities.MainActivity
import app.host.MainActivityHost
import solmenia.app.tvremote.models.MediaType
import java.io.File
import kotlin.math.min

/**
 * CoroutineTask that casts a downloaded Drive file and logs the matching analytics event.
 */
class LogDriveCastEvent(
    private val viewModel: GoogleDriveViewModel,
    private val item: GoogleDriveItem,
    private val callback: MainActivityHost?
) {

    suspend fun run() {
        // castPending is the pending marker here: null or false does nothing, and true casts and
        // then clears it.
        val pending = viewModel.castPending.value
        if (pending != null) {
            val imagePath = RemoteApplication.instance.cacheDir.toString() +
                    File.separator + item.id + "." + item.fileExtension
            if (pending) {
                // The MIME prefix picks the type: "video/mp4" gives VIDEO, "audio/mpeg" gives
                // AUDIO, and anything else, not only images, gives IMAGE.
                val mediaType = if (item.mimeType.startsWith("video/"))
                    MediaType.VIDEO
                else if (item.mimeType.startsWith("audio/"))
                    MediaType.AUDIO
                else MediaType.IMAGE
                val mediaItem = MediaItem(item.name, imagePath, item.thumbnailLink, mediaType)
                val eventName: String
                val bundle = Bundle()

                if (mediaType == MediaType.IMAGE) {
                    // Images go straight to CastSession.play. Video and audio are opened through
                    // MainActivity as a one-item list at index 0, which happens only when a
                    // callback was supplied.
                    CastSession.play(mediaItem)
                    // min(40, 22) is 22, the full length of each event name, so every name is
                    // logged unchanged.
                    eventName = "zz_cast_photo_gg_drive".substring(0, min(40, 22))
                }
                else {
                    if (callback != null) {
                        (callback as MainActivity).openMediaItem(arrayListOf(mediaItem), 0)
                    }
                    eventName = if (mediaType == MediaType.VIDEO)
                        "zz_cast_video_gg_drive".substring(0, min(40, 22))
                    else
                        "zz_cast_audio_gg_drive".substring(0, min(40, 22))
                }

                // The event is logged with an empty Bundle, and for video or audio it is logged
                // even when no callback was there to open the item.
                RemoteApplication.instance.firebaseAnalytics.logEvent(eventName, bundle)
                // Clearing the marker stops a later run from casting the same item again.
                viewModel.castPending.value = false
            }
        }
    }
}
