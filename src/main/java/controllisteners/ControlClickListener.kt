package controllisteners

import android.view.View
import app.cast.CastSession
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.VolumeControl
import solmenia.app.tvremote.ui.fragments.castcontrol.CastControlFragment

/**
 * Keys of the cast controls, by kind: 0 play/pause (by the last play state the TV reported),
 * 1 the volume key (mute on, then off), 2 stop. With no media control or volume control nothing is sent.
 */
class ControlClickListener(private val fragment: CastControlFragment, private val kind: Int) : View.OnClickListener {
    private var muted = false

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val control = CastSession.mediaControl ?: return
                if (fragment.viewModel.playState.value == MediaControl.PlayStateStatus.Playing) {
                    control.pause(null)
                } else {
                    control.play(null)
                }
            }
            1 -> {
                muted = !muted
                CastSession.device?.getCapability(VolumeControl::class.java)?.setMute(muted, null)
            }
            else -> {
                fragment.viewModel.stopTracking()
                CastSession.mediaControl?.stop(null)
            }
        }
    }
}
