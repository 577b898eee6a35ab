package app.iptv

import app.ads.AdCallback
import solmenia.app.tvremote.ui.fragments.iptv.IPTVFragment
import tv.remote.control.lg.R

/**
 * After the interstitial shown for a new playlist, opens that playlist's channels; an empty name
 * opens under the generic channels title.
 */
class PlaylistAddedCallback(
    private val fragment: IPTVFragment,
    private val name: String,
    private val url: String,
) : AdCallback {
    override fun onAdProceed() = open()

    override fun onAdClosed() = open()

    private fun open() {
        if (fragment.isAdded) {
            fragment.navigateToChannels(name.ifEmpty { fragment.getString(R.string.channels) }, url)
        }
    }
}
