package solmenia.app.tvremote.ui.fragments.remote

import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentRemoteBinding
import app.host.MainActivityHost
import app.remote.helpers.RemoteLayoutListener
import app.remote.helpers.RemoteLayoutListener2
import app.tvremote.media.InputSelectViewModel
import events.DeviceConnectedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.remote.helpers.StatusPollTask
import app.remote.helpers.RemoteKeyClickListener
import app.remote.helpers.SwipeActionHandler
import app.remote.helpers.SwipeCommand
import app.commands.AppState
import app.types.Direction
import keys.StreamingApp
import app.cast.CastSession
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.ui.activities.MainActivity
import c5.RemoteKeyDispatcher
import com.google.anymote.RemoteProto
import remote.connection.AndroidTVPairing
import java.util.Timer
import tv.remote.control.lg.R
import app.binding.ViewBindingBase
import app.remote.handlers.InputSelectHandler
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MouseControl
import app.garralia.pairing.LgAppRegistry
import solmenia.app.tvremote.models.SsApp
import z4.AmazonLauncher
import com.connectsdk.service.capability.PowerControl
import com.connectsdk.service.capability.TVControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError

/**
 * The Remote tab. fragment_remote holds the seven brand remotes; FragmentRemoteBinding shows the
 * one of the connected TV's kind from InputSelectViewModel's flags (LG's when nothing is
 * connected).
 */
class RemoteFragment : Fragment() {
    private val viewModel: InputSelectViewModel by lazy {
        ViewModelProvider(this)[InputSelectViewModel::class.java]
    }

    @JvmField
    var callback: MainActivityHost? = null

    /** Keys pressed on this remote since it was shown; StatusPollTask reports it. */
    @JvmField
    var pressCount = 0

    /** Index (RemoteLayoutListener2's order) of the remote shown; StatusPollTask reports it. */
    @JvmField
    var selectedLayout = 0

    private var statusTimer: Timer? = null

    lateinit var binding: FragmentRemoteBinding

    /**
     * Container size (width << 32 | height) each remote's touchpad and D-pad were last sized for,
     * by RemoteLayoutListener2's index; 0 until then.
     */
    @JvmField
    val sizedFor = LongArray(7)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRemoteBinding(inflater.inflate(R.layout.fragment_remote, container, false))
        binding.setMultiState(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.loadInputType()
        attachInputTypes()
        sizedFor.fill(0L)
        // RemoteLayoutListener2 sizes a remote on its first layout pass; RemoteLayoutListener
        // sizes it again later if its container changes size (rotation, window resize).
        remoteViews().forEachIndexed { index, remote ->
            remote.addOnLayoutChangeListener(RemoteLayoutListener2(this, index))
            remote.addOnLayoutChangeListener(RemoteLayoutListener(this, index))
        }
        attachKeys()
        return binding.root
    }

    /**
     * Fire TV's buttons go through RemoteKeyClickListener's table (its index order: back, select, home,
     * menu, rewind, play/pause, forward, left, right, up, down). The other remotes' D-pads, home, back, media
     * and power keys send their key to the connected TV through RemoteKeyDispatcher. Each touchpad gets the swipe variant of its family:
     * Android TV SwipeCommand; Fire TV 1 (ADB key events), LG 0, Roku 3 (ECP directions), Samsung and Sony 2,
     * Vizio the AdbKeyCode path.
     */
    private fun attachKeys() {
        val fire = binding.secondView
        listOf(
            fire.buttonBack, fire.buttonSelect, fire.buttonHome, fire.buttonMenu, fire.buttonRewind, fire.buttonPlayPause,
            fire.buttonForward, fire.buttonLeft, fire.buttonRight, fire.buttonUp, fire.buttonDown
        ).forEachIndexed { index, button ->
            button.setOnClickListener { view -> tapped(); RemoteKeyClickListener(this, index).onClick(view) }
        }
        fire.viewSwipe.setOnTouchListener(SwipeActionHandler(this, 1))
        binding.firstView.touchpadView.setOnTouchListener(SwipeCommand(this))
        binding.thirdView.touchpadView.setOnTouchListener(SwipeActionHandler(this, 0))
        binding.fourthView.swipeView.setOnTouchListener(SwipeActionHandler(this, 3))
        binding.fifthView.touchpadView.setOnTouchListener(SwipeActionHandler(this, 2))
        binding.sixthView.touchpadView.setOnTouchListener(SwipeActionHandler(this, 2))
        binding.seventhView.touchpadView.setOnTouchListener(SwipeActionHandler(this, 4))
        val dpads = listOf(binding.firstView, binding.thirdView, binding.fifthView, binding.sixthView, binding.seventhView)
            .map { listOf(it.btnUp, it.btnDown, it.btnLeft, it.btnRight, it.btnEnter) } +
            binding.fourthView.let { listOf(listOf(it.upButton, it.downButton, it.leftButton, it.rightButton, it.selectButton)) }
        // A long press on Android TV's D-pad is sent as one (START_LONG, 100 ms, END_LONG).
        val androidTvKeys = listOf(
            RemoteProto.RemoteKeyCode.KEYCODE_DPAD_UP, RemoteProto.RemoteKeyCode.KEYCODE_DPAD_DOWN, RemoteProto.RemoteKeyCode.KEYCODE_DPAD_LEFT,
            RemoteProto.RemoteKeyCode.KEYCODE_DPAD_RIGHT, RemoteProto.RemoteKeyCode.KEYCODE_ENTER
        )
        dpads.first().forEachIndexed { index, button ->
            button.setOnLongClickListener {
                if (CastSession.usingDlna) AndroidTVPairing.getInstance().sendKey(androidTvKeys[index], 1)
                CastSession.usingDlna
            }
        }
        // Home, back, the media, volume, channel, input, app and number keys and power go by the family's table
        // (RemoteKeyDispatcher); LG's power, volume, channel, input and app keys are set again by attachLgKeys.
        listOf(binding.firstView, binding.thirdView, binding.fifthView, binding.sixthView, binding.seventhView).forEach {
            sendOnClick(
                it.btnHome to Direction.HOME, it.btnBackMouse to Direction.BACK, it.btnPower to Direction.POWER_OFF,
                it.btnPlay to Direction.PLAY, it.btnPause to Direction.PAUSE, it.btnStop to Direction.STOP,
                it.btnRewind to Direction.REWIND, it.btnFwd to Direction.FORWARD, it.btnRecord to Direction.RECORD,
                it.btnVolUp to Direction.VOLUME_UP, it.btnVolDown to Direction.VOLUME_DOWN, it.btnMute to Direction.MUTE,
                it.btnChUp to Direction.CHANNEL_UP, it.btnChDown to Direction.CHANNEL_DOWN, it.inputButton to Direction.INPUT,
                it.btnNetflix to Direction.NETFLIX, it.btnYoutube to Direction.YOUTUBE, *digits(it).zip(Direction.digits).toTypedArray()
            )
        }
        // Samsung and Vizio launch their apps (Samsung's Tizen app ids, Vizio's SmartCast app list) as their Apps tab does.
        key(binding.fifthView.btnNetflix, "netflix") { AmazonLauncher.launch(SsApp("3201907018807", "Netflix", null)) }
        key(binding.fifthView.btnYoutube, "youtube") { AmazonLauncher.launch(SsApp("111299001912", "YouTube", null)) }
        key(binding.seventhView.btnNetflix, "netflix") { LgAppRegistry.launch(LgAppRegistry.catalog(requireContext())[0]) }
        key(binding.seventhView.btnYoutube, "youtube") { LgAppRegistry.launch(LgAppRegistry.catalog(requireContext())[1]) }
        // Keys the family's protocol has no code for stay hidden: Vizio's digits, stop and record, LG's record.
        (digits(binding.seventhView) + binding.seventhView.btnStop + binding.seventhView.btnRecord + binding.thirdView.btnRecord)
            .forEach { it.visibility = View.GONE }
        // Roku's power key toggles the TV (PowerStateSync).
        binding.fourthView.let {
            sendOnClick(
                it.powerButton to Direction.POWER_OFF, it.backButton to Direction.BACK, it.homeButton to Direction.HOME, it.instantReplayButton to Direction.INSTANT_REPLAY,
                it.infoButton to Direction.INFO, it.rewindButton to Direction.REWIND, it.playButton to Direction.PLAY,
                it.forwardButton to Direction.FORWARD, it.volumeUpButton to Direction.VOLUME_UP, it.volumeDownButton to Direction.VOLUME_DOWN,
                it.muteButton to Direction.MUTE
            )
        }
        // Roku's input key offers InputSelectViewModel's inputs in InputSelectHandler's dialog; ItemCallback sends the chosen one.
        key(binding.fourthView.inputButton, "input") {
            val inputs = viewModel.inputSources.map { ExternalInputInfo().apply { id = it.name; name = it.label.removePrefix("Input") } }
            (activity as? MainActivity)?.let { InputSelectHandler(it, 0).invoke(inputs) }
        }
        // Roku's app keys (RemoteKeySwitchMap's StreamingApp table) launch their channel.
        binding.fourthView.let {
            mapOf(it.netflixButton to StreamingApp.NETFLIX, it.youtubeButton to StreamingApp.YOUTUBE, it.appletvButton to StreamingApp.APPLETV)
        }.forEach { (button, app) ->
            button.setOnClickListener { pressed(app.name.lowercase()); if (CastSession.isAirPlayDevice()) AppState.launch(app.channelId) }
        }
        attachLgKeys(binding.thirdView)
        val keys = listOf(Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT, Direction.SELECT)
        dpads.forEach { buttons -> sendOnClick(*buttons.zip(keys).toTypedArray()) }
        // Roku's keyboard and voice keys do what the toolbar's do (MainActivity.afterAd).
        binding.fourthView.keyboardButton.setOnClickListener { tapped(); (activity as? MainActivity)?.afterAd(0) }
        binding.fourthView.voiceButton.setOnClickListener { tapped(); (activity as? MainActivity)?.afterAd(2) }
    }

    private fun digits(remote: ViewBindingBase) =
        listOf(remote.btn0, remote.btn1, remote.btn2, remote.btn3, remote.btn4, remote.btn5, remote.btn6, remote.btn7, remote.btn8, remote.btn9)

    private fun sendOnClick(vararg keys: Pair<View, Direction>) = keys.forEach { (button, key) ->
        key(button, key.name.lowercase()) { RemoteKeyDispatcher.send(key) }
    }

    private fun key(button: View, name: String, send: () -> Unit) = button.setOnClickListener { pressed(name); send() }

    /** Counts a key press for the status poll and vibrates (MainActivity.vibrate, which the settings may turn off). */
    private fun tapped() {
        pressCount++
        (activity as? MainActivity)?.vibrate()
    }

    /** A key press ([tapped]) logged as zz_tap_<key>, as Fire TV's RemoteKeyClickListener does. */
    private fun pressed(key: String) {
        tapped()
        RemoteApplication.instance.logEvent("zz_tap_$key")
    }

    /**
     * LG webOS's remote: power, volume, mute and channel keys go to the connected TV through Connect SDK's
     * controls, the app keys launch their webOS app; the input key lists the TV's inputs in InputSelectHandler's
     * dialog, whose choice switches it.
     */
    private fun attachLgKeys(lg: ViewBindingBase) {
        fun <T> control(type: Class<T>): T? = CastSession.device?.getCapability(type)
        key(lg.btnNetflix, "netflix") { control(Launcher::class.java)?.launchApp("netflix", null) }
        key(lg.btnYoutube, "youtube") { control(Launcher::class.java)?.launchApp("youtube.leanback.v4", null) }
        key(lg.btnPower, "power_off") { control(PowerControl::class.java)?.powerOff(null) }
        key(lg.btnVolUp, "volume_up") { control(VolumeControl::class.java)?.volumeUp(null) }
        key(lg.btnVolDown, "volume_down") { control(VolumeControl::class.java)?.volumeDown(null) }
        key(lg.btnMute, "mute") {
            control(VolumeControl::class.java)?.getMute(object : VolumeControl.MuteListener {
                override fun onSuccess(mute: Boolean) = control(VolumeControl::class.java)?.setMute(!mute, null) ?: Unit
                override fun onError(error: ServiceCommandError?) {}
            })
        }
        key(lg.btnChUp, "channel_up") { control(TVControl::class.java)?.channelUp(null) }
        key(lg.btnChDown, "channel_down") { control(TVControl::class.java)?.channelDown(null) }
        key(lg.inputButton, "input") {
            control(ExternalInputControl::class.java)?.getExternalInputList(object : ExternalInputControl.ExternalInputListListener {
                override fun onSuccess(inputs: List<ExternalInputInfo>) {
                    (activity as? MainActivity)?.let { InputSelectHandler(it, 0).invoke(inputs) }
                }
                override fun onError(error: ServiceCommandError?) {}
            })
        }
    }

    /** The seven remotes' root views in RemoteLayoutListener2's index order. */
    fun remoteViews(): List<View> = listOf(
        binding.firstView.root, binding.secondView.root, binding.thirdView.root, binding.fourthView.root,
        binding.sixthView.root, binding.fifthView.root, binding.seventhView.root
    )

    /** A newly connected TV may be of another kind, so the remote shown is chosen again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceConnectedEvent) {
        viewModel.loadInputType()
    }

    /**
     * Each remote's segmented control chooses the control type (1 keys, 2 touchpad, 3 mouse; the bindings show its
     * area) and shows the one chosen; the touchpad's and mouse area's exit keys go back to the keys.
     */
    private fun attachInputTypes() {
        val combined = listOf(binding.firstView, binding.thirdView, binding.fifthView, binding.sixthView, binding.seventhView)
        val groups = combined.map { it.segmentedType } + binding.secondView.segmentedType + binding.fourthView.segmentedGroup
        groups.forEach { it.setOnPositionChangedListener { position -> viewModel.setInputType(position + 1) } }
        combined.flatMap { listOf(it.btnExitTouchpad, it.btnExitMouse) }.forEach { it.setOnClickListener { viewModel.setInputType(1) } }
        viewModel.typeOneActive.observe(viewLifecycleOwner) { groups.forEach { it.setPosition(viewModel.type - 1, false) } }
        // Only LG webOS takes a pointer (Connect SDK's MouseControl); the other remotes do not offer the mouse.
        (groups - binding.thirdView.segmentedType).forEach { it.getChildAt(2).visibility = View.GONE }
        attachMouse(binding.thirdView)
    }

    /**
     * LG's mouse area, connected to the TV's pointer while it shows: a drag moves the pointer by the finger's
     * movement, a tap clicks, a drag on the strip beside it scrolls.
     */
    private fun attachMouse(lg: ViewBindingBase) {
        fun mouse() = CastSession.device?.getCapability(MouseControl::class.java)
        viewModel.typeThreeActive.observe(viewLifecycleOwner) { if (it == true) mouse()?.connectMouse() else mouse()?.disconnectMouse() }
        drags(lg.viewMouseBrowser, { mouse()?.click() }) { dx, dy -> mouse()?.move(dx, dy) }
        drags(lg.viewSwipeMouse, {}) { dx, dy -> mouse()?.scroll(dx, dy) }
    }

    private fun drags(view: View, tap: () -> Unit, drag: (Double, Double) -> Unit) {
        val detector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent) = true
            override fun onSingleTapUp(e: MotionEvent) = true.also { tap() }
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float) =
                true.also { drag(0.0 - distanceX, 0.0 - distanceY) }
        })
        view.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }

    override fun onDestroyView() {
        if (viewModel.typeThreeActive.value == true) CastSession.device?.getCapability(MouseControl::class.java)?.disconnectMouse()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivityHost) callback = context
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /** While the remote shows, its status is sent every second. */
    override fun onResume() {
        super.onResume()
        selectedLayout = remoteViews().indexOfFirst { it.visibility == View.VISIBLE }.coerceAtLeast(0)
        statusTimer = Timer().apply { schedule(StatusPollTask(this@RemoteFragment), 0L, 1000L) }
    }

    override fun onPause() {
        super.onPause()
        statusTimer?.cancel()
        statusTimer = null
    }

    companion object {
        /** Start value the key and layout listeners read before they act; nothing changes it. */
        const val INITIAL_VALUE = 0
    }
}
