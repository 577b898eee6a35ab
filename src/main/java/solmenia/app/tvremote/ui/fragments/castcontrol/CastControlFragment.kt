/*
 * Builds a cast playback control screen backed by a PlayerViewModel. The play, volume and stop
 * buttons and the two seek bars each get a listener that receives this fragment and an index. When
 * the view is created, it seeds volume, duration and play state from the shared CastSession. It
 * then subscribes to volume and play-state changes through the view model's callbacks.
 * Subscriptions end in onDestroyView, but tracking started in onCreateView is stopped only in
 * onDestroy.
 */
package solmenia.app.tvremote.ui.fragments.castcontrol

import app.remote.handlers.ActionRunner
import app.ads.AdManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.cast.CastSession
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceSubscription
import controllisteners.ControlClickListener
import controllisteners.SeekBarListener
import databinding.FragmentCastControlBinding
import databinding.playButton
import databinding.volumeSeekBar
import app.tvremote.media.PlayerViewModel

class CastControlFragment : Fragment() {
    /**
     * Lazily scoped to the fragment rather than its view, so the same view model outlives view
     * recreation while this fragment instance lives.
     */
    val viewModel: PlayerViewModel by lazy {
        ViewModelProvider(this)[PlayerViewModel::class.java]
    }

    private lateinit var binding: FragmentCastControlBinding

    /**
     * Kept so onDestroyView can unsubscribe; stays null when there is no device or no volume
     * capability.
     */
    private var volumeSubscription: ServiceSubscription<*>? = null
    private var playStateSubscription: ServiceSubscription<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCastControlBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.playButton.setOnClickListener(ControlClickListener(this, 0))
        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(this, 0))
        binding.volumeSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 1))
        binding.volumeButton.setOnClickListener(ControlClickListener(this, 1))
        binding.stopButton.setOnClickListener(ControlClickListener(this, 2))
        val activeDevice = CastSession.device
        // Despite its name this is the session's cached volume; null means nothing is cached yet,
        // so the device is queried instead.
        val sessionId = CastSession.volume
        val listener = viewModel.volumeCallback
        // Use the cached value when there is one, otherwise ask the device
        if (sessionId == null) {
            activeDevice?.getCapability(VolumeControl::class.java)?.getVolume(listener)
        } else {
            viewModel.volume.value = sessionId
        }
        // Subscribes even when the cached value was used, so later volume changes still reach the
        // same callback.
        volumeSubscription = activeDevice?.getCapability(VolumeControl::class.java)?.subscribeVolume(listener)
        CastSession.mediaControl?.getDuration(viewModel.seekCallback)
        CastSession.mediaControl?.getPlayState(viewModel.progressCallback)
        // The released flag and the play-state subscription are set only when a media control
        // exists.
        CastSession.mediaControl?.let {
            playStateSubscription = it.subscribePlayState(viewModel.progressCallback)
            viewModel.released = true
        }
        // Each view creation calls startTracking again, while stopTracking runs once, when the
        // fragment itself is destroyed.
        viewModel.startTracking()
        AdManager.instance?.showInterstitial(requireActivity(), true, ActionRunner(this, 1))
        return binding.root
    }

    override fun onDestroyView() {
        // Both subscriptions are ended and cleared here so a recreated view subscribes afresh
        // instead of stacking on old ones.
        volumeSubscription?.unsubscribe()
        volumeSubscription = null
        playStateSubscription?.unsubscribe()
        playStateSubscription = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.stopTracking()
    }

    companion object
}
