/*
 * Runs a two-argument callback whose behaviour depends on kind. Kind 0 checks a playlist URL. For
 * a valid URL it adds the playlist to the view model list, the default Realm and the adapter, logs
 * an analytics event and requests an interstitial ad with a PlaylistAddedCallback. For an invalid
 * URL it shows a toast. Any other kind compares the two arguments with owner and extra and returns
 * that Boolean.
 */
package app.iptv

import android.content.Context
import android.os.Bundle
import android.webkit.URLUtil
import android.widget.Toast
import app.ads.AdManager
import solmenia.app.tvremote.application.RemoteApplication
import com.google.firebase.analytics.FirebaseAnalytics
import solmenia.app.tvremote.models.IPTVPlaylist
import solmenia.app.tvremote.ui.fragments.iptv.IPTVFragment
import io.realm.Realm
import tv.remote.control.lg.R

class AddPlaylistAction(
    private val kind: Int,
    private val owner: Any?,
    private val extra: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * For kind 0, owner must be an IPTVFragment, both arguments must be Strings, and extra must be
     * a Context when the URL is invalid; otherwise the casts throw.
     */
    override fun invoke(name: Any?, url: Any?): Any? {
        when (kind) {
            0 -> {
                val customName = name as String
                val playlistUrl = url as String
                if (URLUtil.isValidUrl(playlistUrl)) {
                    val fragment = owner as IPTVFragment
                    val viewModel = fragment.statusViewModel()
                    val playlist = IPTVPlaylist().apply {
                        // An empty name is stored as null.
                        this.name = customName.takeIf { it.isNotEmpty() }
                        this.url = playlistUrl
                    }
                    viewModel.items.add(playlist)
                    // use closes the Realm instance once the transaction commits.
                    Realm.getDefaultInstance().use { realm ->
                        realm.beginTransaction()
                        realm.insert(playlist)
                        realm.commitTransaction()
                    }
                    val adapter = fragment.iptvAdapter
                    val items = adapter.items
                    // The new playlist is assumed to be the adapter's last item; with 3 items,
                    // position 2 is notified.
                    adapter.notifyItemInserted(items.size - 1)

                    val raw = "zz_iptv_online_add_new"
                    // Caps the event name at 40 characters; this 22-character name passes
                    // unchanged.
                    val eventName = raw.substring(0, minOf(40, raw.length))
                    val firebaseBundle = Bundle()
                    val firebaseAnalytics: FirebaseAnalytics = RemoteApplication.instance.firebaseAnalytics
                    firebaseAnalytics.logEvent(eventName, firebaseBundle)

                    AdManager.instance?.showInterstitial(
                        fragment.requireActivity(),
                        true,
                        PlaylistAddedCallback(
                            fragment,
                            customName,
                            playlistUrl
                        )
                    )
                } else {
                    Toast.makeText(
                        extra as Context,
                        (owner as IPTVFragment).getString(R.string.m3u_url_invalid),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            else -> {
                return (name == owner) && (url == extra)
            }
        }
        // Kind 0 returns Unit whether or not the URL was valid.
        return Unit
    }
}
