package castlisteners

import android.view.View
import androidx.navigation.findNavController
import tv.remote.control.lg.R

/**
 * The IPTV tile of the Casts hub: opens the list of IPTV playlists to browse.
 */
class BrowseClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        view.findNavController().navigate(R.id.iptv_fragment)
    }
}
