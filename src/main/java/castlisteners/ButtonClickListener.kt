package castlisteners

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import tv.remote.control.lg.R

/**
 * A tile of the Casts hub (CastsFragment): [index] picks the cast source whose screen it opens.
 */
class ButtonClickListener(val fragment: Fragment, val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val destination = when (index) {
            0 -> R.id.google_drive_fragment
            1 -> R.id.google_photos_fragment
            2 -> R.id.image_online_fragment
            3 -> R.id.audio_fragment
            4 -> R.id.screen_mirror_fragment
            5 -> R.id.photos_fragment
            6 -> R.id.videos_fragment
            else -> R.id.youtube_fragment
        }
        fragment.findNavController().navigate(destination)
    }
}
