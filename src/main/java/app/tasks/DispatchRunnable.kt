package app.tasks

import android.os.Bundle
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.models.MediaItem
import solmenia.app.tvremote.models.YTVideoItem
import solmenia.app.tvremote.ui.activities.MainActivity
import solmenia.app.tvremote.ui.fragments.youtube.YouTubeFragment
import kotlin.jvm.internal.Ref
import o6.SearchDismisser
import solmenia.app.tvremote.models.MediaType

class DispatchRunnable : Runnable {
    private var from : Any
    private var to : Any
    private var callback: Any
    private var data: Any
    // selects which task this runnable performs
    private var type: Int

    constructor(target: Any, context: Any, callback: Any, data: Any, type: Int) {
        this.from = target
        this.to = context
        this.callback = callback
        this.data = data
        this.type = type
    }

    override fun run() {
        val from = this.from
        val to = this.to
        val callback = this.callback
        val data = this.data

        when(type){
            // kind 0 (datatransport DefaultScheduler.schedule): library internals moved to
            // DispatchRunnableLibraryInternals.kt, left out of the build, see README
            0 -> throw IllegalStateException("DispatchRunnable kind 0 is a library body")
            else -> {
                // close search and keyboard
                val fromIO = from as SearchDismisser
                val toIO = to as YouTubeFragment
                val callbackIO = callback as Ref.ObjectRef<*>
                val dataIO = data as YTVideoItem
                fromIO.dismiss()

                val menuItem = toIO.menuItem
                if (menuItem != null) {
                    val searchView = menuItem.actionView
                    searchView?.clearFocus()
                }

                // play the video or log the extractor failure (firebase)
                if (callbackIO.element != null) { // if callback string was not null, create the list with streamUrl
                    val mediaList = ArrayList<MediaItem>()
                    mediaList.add(MediaItem(dataIO.title, callbackIO.element as String, dataIO.thumbnailURL, MediaType.VIDEO))
                    // log firebase event
                    val videoTypeObject = "zz_cast_video_youtube"
                    RemoteApplication.instance.firebaseAnalytics.logEvent(videoTypeObject.substring(0, Math.min(videoTypeObject.length, 40)), Bundle())

                    if (toIO.mainActivityHost != null) {
                        (toIO.mainActivityHost as MainActivity).openMediaItem(mediaList, 0)
                    }
                } else { // if it was null, log analytic event for extractor error
                    val eventType = "zz_youtube_extractor_failed"
                    RemoteApplication.instance.firebaseAnalytics.logEvent(eventType.substring(0, Math.min(eventType.length, 40)), Bundle())
                }
            }
        }
    }

}
