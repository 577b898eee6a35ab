package controllisteners

import android.widget.SeekBar
import app.cast.CastSession
import com.connectsdk.service.capability.VolumeControl
import solmenia.app.tvremote.ui.fragments.castcontrol.CastControlFragment

/**
 * Seek bars of the cast controls, by kind: 0 the position (seeks when the finger lifts, no position
 * polling meanwhile), 1 the volume 0..100 (the TV's volume reports are ignored while it is dragged).
 */
class SeekBarListener(private val fragment: CastControlFragment, private val kind: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (kind == 1 && fromUser) {
            fragment.viewModel.volume.value = progress
            CastSession.volume = progress
            CastSession.device?.getCapability(VolumeControl::class.java)?.setVolume(progress / 100f, null)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        if (kind == 0) fragment.viewModel.stopTracking() else fragment.viewModel.volumeLocked = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (kind == 0) {
            fragment.viewModel.seekTo((seekBar?.progress ?: 0).toLong())
        } else {
            fragment.viewModel.volumeLocked = false
        }
    }
}
