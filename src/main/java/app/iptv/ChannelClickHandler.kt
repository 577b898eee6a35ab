/*
 * Handles one-argument callbacks for the channels fragment, by kind. Kind 0 treats the argument as
 * a position in the current channel list. It wraps that channel as a single video media item, logs
 * a cast analytics event and opens the item through the MainActivity listener. Any other kind
 * passes the argument to the adapter as the new channel list. Both paths return Unit.
 */
package app.iptv

import android.os.Bundle
import solmenia.app.tvremote.application.RemoteApplication
import app.tvremote.media.StatusViewModel
import solmenia.app.tvremote.models.MediaType
import com.google.firebase.analytics.FirebaseAnalytics
import solmenia.app.tvremote.models.M3UItem
import solmenia.app.tvremote.models.MediaItem
import solmenia.app.tvremote.ui.activities.MainActivity
import solmenia.app.tvremote.ui.fragments.iptv.IPTVChannelsFragment

class ChannelClickHandler(
    private val fragment: IPTVChannelsFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                val position = it as Int
                // If the list is null nothing happens, and a position outside the list throws.
                val channels = fragment.viewModel.loadingFlag.value as List<*>?
                if (channels != null) {
                    val item = channels[position] as M3UItem
                    // A missing logo becomes an empty string, and the one-item list is opened at
                    // index 0.
                    val list = arrayListOf(
                        MediaItem(
                            item.title,
                            item.url,
                            item.logoUrl ?: "",
                            MediaType.VIDEO
                        )
                    )

                    val raw = "zz_cast_video_iptv"
                    // This 18-character name is under the 40 cap, so it stays unchanged.
                    val eventName = raw.substring(0, minOf(40, raw.length))
                    val firebaseBundle = Bundle()
                    val firebaseAnalytics: FirebaseAnalytics = RemoteApplication.instance.firebaseAnalytics
                    firebaseAnalytics.logEvent(eventName, firebaseBundle)

                    // Without a listener the event is still logged, but nothing opens.
                    val listener = fragment.listener
                    if (listener != null) {
                        (listener as MainActivity).openMediaItem(list, 0)
                    }
                }
            }
            else -> {
                val list = it as List<M3UItem>
                fragment.channelsAdapter.submitList(list)
            }
        }
        return Unit
    }
}
