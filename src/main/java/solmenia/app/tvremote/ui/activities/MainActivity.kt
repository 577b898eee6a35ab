package solmenia.app.tvremote.ui.activities

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ads.AccountInfo
import app.ads.AdManager
import app.ads.BannerAdListener
import app.ads.PrefsStore
import app.commands.AppState
import app.connection.ConnectionState
import app.firetv.AdbShell
import app.firetv.ConnectionRunnable
import app.firetv.FireTvAppRegistry
import app.garralia.pairing.LgAppRegistry
import app.pin.TvConnector
import app.remote.handlers.ActivityDevicePair
import app.remote.handlers.PairingKeyEditorListener
import com.connectsdk.service.VizioService
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import k5.ClearCommand
import k5.CloseDialogsCommand
import rc.DeviceTypeChecks
import remote.connection.AndroidTVPairing
import remote.connection.KeyStoreTask
import solmenia.app.tvremote.services.AppService
import solmenia.app.tvremote.helpers.remotesdk.samsung.SamsungRemote
import app.ads.ListenerDispatcher
import app.ads.RemoteConfigHolder
import app.ads.ResultState
import app.binding.MainActivityBinding
import app.cast.CastSession
import app.host.MainActivityHost
import app.remote.handlers.BaseDialogActivity
import app.remote.handlers.MainAdListener
import app.remote.handlers.MainActivityRunnable
import app.remote.handlers.NavDestinationListener
import app.remote.ui.DeviceListDialog
import app.input.TextInputWatcher
import app.remote.handlers.DeviceConnectRunnable
import app.remote.handlers.AdbDialogTask
import app.ads.UiHelpers
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import app.remote.handlers.PairingDialogShower
import app.remote.handlers.PairingResultHandler
import events.DeviceConnectedEvent
import org.greenrobot.eventbus.EventBus
import mirror.MirrorStatus
import mirror.RokuServer
import dialogs.LoadingDialog
import solmenia.app.tvremote.models.MediaItem
import solmenia.app.tvremote.ui.fragments.googledrive.GoogleDriveFragment
import tv.remote.control.lg.R

/**
 * The main screen: the toolbar, the navigation host with the bottom bar's four tabs (apps, casts,
 * remote, settings) and the banner area.
 */
class MainActivity : BaseDialogActivity(), MainActivityHost {
    lateinit var binding: MainActivityBinding
    lateinit var navController: NavController
    private val mainViewModel: MainActivityViewModel by viewModels()

    @JvmField
    var menuUpgrade: MenuItem? = null

    @JvmField
    var adsContainer: ViewGroup? = null

    /** Shown while a TV connects; MainActivityRunnable 3 and 4 dismiss it. */
    @JvmField
    var progressDialog: LoadingDialog? = null

    /** Asks the user to press Allow on the TV; MainActivityRunnable 6 shows it. */
    @JvmField
    var allowanceDialog: AlertDialog? = null

    /** True between onResume and onPause; tasks posted for later read it. */
    @JvmField
    var isResumed = false

    /** True once this screen started screen mirroring; ListenerHandler 8 then acts on statuses. */
    @JvmField
    var isMirroring = false

    /** The last mirror status ListenerHandler 8 acted on; equal repeats are skipped. */
    @JvmField
    var lastMirrorStatus: MirrorStatus? = null

    /** The mirror session startMirror opened; connected once the TV is ready for the stream. */
    @JvmField
    var pendingConnection: ConnectionState? = null

    /** "Accept on the TV" notice (Connect SDK pairing type FIRST_SCREEN); PairingDialogShower shows it. */
    @JvmField
    var pairingDialog: Dialog? = null

    /** PIN entry (pairing types PIN_CODE and MIXED); PairingKeyEditorListener sends the key. */
    @JvmField
    var pairingCodeDialog: Dialog? = null

    /** Sends the Roku mirroring channel on to AppService's stream server. */
    val rokuServer by lazy {
        RokuServer(resources.getInteger(R.integer.roku_server_port), resources.getInteger(R.integer.server_port))
    }

    /** The upgrade screen; when it closes ListenerDispatcher 18 runs the view model's pendingAction. */
    private val upgradeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            ListenerDispatcher(this, 18).onActivityResult(it)
        }

    /**
     * The system speech recognizer; the first result is typed on the connected TV as the keyboard types
     * (TextInputWatcher). No result, or an empty one, sends nothing.
     */
    private val speechLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val text = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
            if (result.resultCode == RESULT_OK && !text.isNullOrEmpty()) {
                TextInputWatcher.sendText(text, text)
            }
        }

    fun getViewModel(): MainActivityViewModel = mainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        adsContainer = binding.adsContainer
        // Users without premium get a banner, which BannerAdListener shows once it loads, and, when remote
        // config turns them on, native ads for the Casts hub, the Apps list and the exit dialog.
        val ads = AdManager.instance
        if (ads != null && !AccountInfo.hasPremium()) {
            val config = RemoteConfigHolder.getInstance()
            val banner = AdView(this)
            banner.setAdUnitId(config.bannerAdsId)
            banner.setAdSize(AdSize.BANNER)
            banner.visibility = View.GONE
            banner.setAdListener(BannerAdListener(ads))
            binding.adsContainer.addView(banner)
            ads.bannerView = banner
            banner.loadAd(AdRequest.Builder().build())
            if (config.showNativeAds) {
                AdLoader.Builder(this, config.nativeAdsId).forNativeAd { ads.pendingListeners.add(it) }
                    .build().loadAd(AdRequest.Builder().build())
            }
        }

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        binding.navView.setOnItemSelectedListener(ListenerDispatcher(navController, 0))
        navController.addOnDestinationChangedListener(NavDestinationListener(this))
        navController.addOnDestinationChangedListener { _, _, _ -> invalidateOptionsMenu() }
        buildPairingDialogs()
        // Back inside Google Drive goes up one folder (GoogleDriveFragment.onBackPressed); on the start
        // tab (Apps) it asks first in the exit dialog, whose Exit ends the TV session and closes the app
        // (AdbDialogTask 5); at Drive's root, and on the other screens, back does what it does by default.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val shown = navHost.childFragmentManager.primaryNavigationFragment
                if (shown is GoogleDriveFragment && shown.onBackPressed()) return
                if (navController.currentDestination?.id == navController.graph.startDestinationId) {
                    return UiHelpers.showExitDialog(this@MainActivity, AdbDialogTask(this@MainActivity, 5))
                }
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
        mainViewModel.onDisconnect = { CastSession.disconnect() }
        // On a fresh start, users without premium are offered the upgrade page once, and Play's in-app
        // review is asked for while this screen still shows (Play decides whether its card shows).
        if (savedInstanceState == null) {
            Handler(Looper.getMainLooper()).postDelayed(MainActivityRunnable(this, 1), 1000L)
            Handler(Looper.getMainLooper()).postDelayed(MainActivityRunnable(this, 0), 1000L)
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // A purchase made meanwhile removes the banner and the upgrade item.
        MainActivityRunnable(this, 7).run()
    }

    override fun onPause() {
        isResumed = false
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_main, menu)
        menuUpgrade = menu.findItem(R.id.action_upgrade)
        menuUpgrade?.isVisible = !AccountInfo.hasPremium()
        // Keyboard and voice type on the connected TV from the Remote tab, whichever brand's remote shows.
        val onRemote = navController.currentDestination?.id == R.id.navigation_remote
        menu.findItem(R.id.action_keyboard).isVisible = onRemote
        menu.findItem(R.id.action_voice).isVisible = onRemote
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_upgrade -> showUpgrade(true)
            R.id.action_keyboard -> afterAd(0)
            R.id.action_voice -> afterAd(2)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Opens the typing dialog (MainAdListener 0) or the speech recognizer (MainAdListener 2) once the
     * interstitial closes, or after the upgrade offer shown instead of a missing ad.
     */
    fun afterAd(mode: Int) {
        val next = MainAdListener(this, mode)
        AdManager.instance?.showInterstitial(this, false, next) ?: next.onAdClosed()
    }

    override fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun openConnectScreen() {
        val dialog = DeviceListDialog()
        dialog.listener = this
        dialog.show(supportFragmentManager, "DeviceListDialog")
    }

    /**
     * Opens the upgrade screen that remote config picks (1 options, 2 switch, else classic).
     * pendingAction runs once it closes (4 text input, 5 speech). While one is still open only a
     * forced call opens another.
     */
    @JvmOverloads
    fun showUpgrade(force: Boolean = false, pendingAction: Int = 0) {
        val state = getViewModel()
        if (!force && state.resultState == ResultState.WAITING) return
        state.pendingAction = pendingAction
        state.resultState = ResultState.WAITING
        val screen = when (RemoteConfigHolder.getInstance().upgradeDesignType) {
            1L -> UpgradePremiumOptionsActivity::class.java
            2L -> UpgradePremiumSwitchActivity::class.java
            else -> UpgradePremiumActivity::class.java
        }
        upgradeLauncher.launch(Intent(this, screen))
    }

    /** Listens for speech and types what was heard on the connected TV. */
    fun startSpeechRecognition() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speak_to_type))
        try {
            speechLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            showDialog(R.string.error, R.string.speech_unavailable)
        }
    }

    /**
     * Connects to the TV picked in DeviceListDialog. A device whose services discovery has not
     * filled yet is retried each second (DeviceConnectRunnable 0) up to 5 times.
     */
    fun connectWithRetry(attempt: Int, device: ConnectableDevice) {
        if (device.services.isEmpty() && attempt < 5) {
            Handler(Looper.getMainLooper()).postDelayed(DeviceConnectRunnable(this, device, attempt, 0), 1000L)
            return
        }
        if (CastSession.device != null && CastSession.device !== device) CastSession.disconnect()
        CastSession.device = device
        device.addListener(CastSession.deviceListener)
        device.addListener(connectionListener)
        device.connect()
    }

    /**
     * The activity's own listener on the picked TV: ready goes on to its vendor session (PairingResultHandler 0),
     * shows its name and tells the screens (DeviceConnectedEvent); a pairing request opens its dialog
     * (PairingDialogShower); a failed connect is reported to PairingResultHandler 0.
     */
    private val connectionListener = object : ConnectableDeviceListener {
        override fun onDeviceReady(device: ConnectableDevice) {
            PairingResultHandler(this@MainActivity, device).invoke(true, null)
            device.friendlyName?.let { setToolbarTitle(it) }
            EventBus.getDefault().post(DeviceConnectedEvent())
        }

        override fun onPairingRequired(device: ConnectableDevice, service: DeviceService, pairingType: DeviceService.PairingType) =
            PairingDialogShower(this@MainActivity).invoke(pairingType)

        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) =
            PairingResultHandler(this@MainActivity, device).invoke(false, null)

        override fun onDeviceDisconnected(device: ConnectableDevice) {}

        override fun onCapabilityUpdated(device: ConnectableDevice, added: List<String>, removed: List<String>) {}
    }

    private fun buildPairingDialogs() {
        pairingDialog = AlertDialog.Builder(this).setTitle(R.string.pairing_accept_title)
            .setMessage(R.string.pairing_accept_on_tv).setPositiveButton(R.string.ok, null).create()
        val input = EditText(this)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        input.setOnEditorActionListener(PairingKeyEditorListener(input, imm, this))
        pairingCodeDialog = AlertDialog.Builder(this).setTitle(R.string.enter_pairing_code_title)
            .setMessage(R.string.enter_pairing_code_message).setView(input)
            .setPositiveButton(R.string.ok) { _, _ -> PairingKeyEditorListener(input, imm, this).onEditorAction(input, 0, null) }
            .create()
    }

    /** ActionRunner's name for [showUpgrade] forced open. */
    fun showUpgradePremium() = showUpgrade(true)

    /** A free user reached a premium feature: the upgrade screen opens (unless one is already open). */
    fun requirePremium() {
        if (!AccountInfo.hasPremium()) showUpgrade()
    }

    /** A short buzz on a remote tap, unless the settings' "disable_vibrate" is on. */
    fun vibrate() {
        if (PrefsStore.instance?.getPref(Boolean::class.java, "disable_vibrate") == true) return
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(40L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION") vibrator.vibrate(40L)
        }
    }

    /** After an app action on a Fire TV, its installed-package list is read again 1.5 s later. */
    fun scheduleRefresh() {
        if (FireTvAppRegistry.getShellWriter() != null) FireTvAppRegistry.scheduleRefresh()
    }

    /**
     * Sends a remote key to a Fire TV over its ADB shell. The app's codes: 1 home, 2 back, 3 up,
     * 4 down, 5 left, 6 right, 7 select, 9 menu, 11 play/pause, 12 rewind, 13 fast forward.
     */
    fun sendAdbKeyEvent(code: Int) {
        val key = when (code) {
            1 -> KeyEvent.KEYCODE_HOME
            2 -> KeyEvent.KEYCODE_BACK
            3 -> KeyEvent.KEYCODE_DPAD_UP
            4 -> KeyEvent.KEYCODE_DPAD_DOWN
            5 -> KeyEvent.KEYCODE_DPAD_LEFT
            6 -> KeyEvent.KEYCODE_DPAD_RIGHT
            7 -> KeyEvent.KEYCODE_DPAD_CENTER
            9 -> KeyEvent.KEYCODE_MENU
            11 -> KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
            12 -> KeyEvent.KEYCODE_MEDIA_REWIND
            13 -> KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
            else -> return
        }
        FireTvAppRegistry.sendAdbCommand("input keyevent $key")
    }

    /**
     * Photos open in SlidePhotoActivity at [index] (it pages through [mediaItems]); a video or an
     * audio item is cast to the connected TV and the cast controls open.
     */
    fun openMediaItem(items: ArrayList<MediaItem>, index: Int) {
        val item = items.getOrNull(index) ?: return
        if (item.isPhoto) {
            mediaItems.clear()
            mediaItems.addAll(items)
            startActivity(Intent(this, SlidePhotoActivity::class.java).putExtra("position", index))
            return
        }
        CastSession.play(item)
        val args = Bundle()
        args.putString("title", item.name ?: "")
        navController.navigate(R.id.cast_control_fragment, args)
    }

    /**
     * Starts screen mirroring: AppService asks its stream server for a stream, whose status then asks
     * for the screen-capture permission (ListenerHandler 8). While the screen is streamed (the button
     * reads Stop) it stops instead: ClearCommand ends the capture, and the status shows Start again.
     */
    fun startMirror() {
        if (lastMirrorStatus?.isStreaming == true) {
            ContextCompat.startForegroundService(this, Intent(this, AppService::class.java).putExtra("EXTRA_PARCELABLE", ClearCommand))
            return
        }
        isMirroring = true
        lastMirrorStatus = null
        pendingConnection = ConnectionState().also { it.connected = CastSession.isConnected() }
        ContextCompat.startForegroundService(this, Intent(this, AppService::class.java).putExtra("EXTRA_PARCELABLE", CloseDialogsCommand))
    }

    fun startMirroring() = startMirror()

    /**
     * Opens the vendor session once the Connect SDK device is ready: Roku ECP, Fire TV ADB,
     * Android TV remote, Vizio or Sony pairing, Samsung's websocket; the progress dialog closes when it is done.
     */
    fun connectDevice(device: ConnectableDevice?) {
        if (device == null) return
        CastSession.device = device
        val done: (Boolean, Any?) -> Unit = { ok, _ -> MainActivityRunnable(this, if (ok) 3 else 4).run() }
        when {
            DeviceTypeChecks.isAirPlayDevice(device) -> { AppState.connect(device); done(true, null) }
            DeviceTypeChecks.isNetCastDevice(device) -> connectAdbDevice(0, device)
            DeviceTypeChecks.isAndroidTvDevice(device) -> connectAndroidTv(device)
            device.getServiceByName(VizioService.ID) != null -> {
                CastSession.usingMirror = true
                // A PIN the TV refused comes back as its status (INVALID_PIN) and shows the wrong-PIN alert; a cancel comes back as null.
                LgAppRegistry.connect(this, device) { ok, e -> done(ok, e); if (e is String) MainActivityRunnable(this, 5).run() }
            }
            // A refused Sony PIN (1001) or another failure is shown by PairingResultHandler's pairing result (kind 1).
            device.manufacturer?.contains("sony", true) == true -> {
                CastSession.usingWebSocket = true
                TvConnector.connect(this, device) { ok, e ->
                    done(ok, e)
                    // The register is done (TvConnector.connectedIp set): the screens are told again, so the Apps tab lists the TV's apps.
                    if (ok) EventBus.getDefault().post(DeviceConnectedEvent())
                    if (!ok) PairingResultHandler(device, this).invoke(false, e as? Throwable)
                }
            }
            CastSession.trackSamsung() -> SamsungRemote.connect(this, device, done)
            else -> done(true, null)
        }
    }

    /**
     * Opens the ADB shell of a Fire TV off the main thread. The first attempt shows the waiting dialog
     * (AdbDialogTask 1 while connecting); the first retry, the allowance dialog asking the user to allow
     * USB debugging on the TV (AdbDialogTask 1 while reconnecting, MainActivityRunnable 6 a second later).
     * A refused or timed-out attempt is retried up to 3 times, then the ADB tutorial shows (AdbDialogTask 4).
     */
    fun connectAdbDevice(attempt: Int, device: ConnectableDevice) {
        val host = device.ipAddress ?: return
        UiHelpers.dialog?.dismiss()
        CastSession.connecting = attempt == 0
        CastSession.reconnecting = attempt == 1
        if (allowanceDialog == null) {
            allowanceDialog = AlertDialog.Builder(this).setTitle(R.string.adb_allow_title)
                .setMessage(R.string.adb_allow_message).setPositiveButton(R.string.ok, null).create()
        }
        AdbDialogTask(this, 1).run()
        val shell = AdbShell(host, filesDir, { FireTvAppRegistry.parseInstalledPackages(it) })
        Thread {
            ConnectionRunnable(shell, 1).run()
            runOnUiThread {
                if (shell.connected) {
                    adbDialogsDone()
                    FireTvAppRegistry.setShellWriter(shell)
                    FireTvAppRegistry.listThirdPartyPackages()
                    MainActivityRunnable(this, 3).run()
                } else if (attempt < 3 && !isDestroyed) {
                    Handler(Looper.getMainLooper()).postDelayed(DeviceConnectRunnable(this, device, attempt, 1), 2000L)
                } else {
                    adbDialogsDone()
                    MainActivityRunnable(this, 4).run()
                    if (!isDestroyed) AdbDialogTask(this, 4).run()
                }
            }
        }.start()
    }

    /** The ADB connect ended: the waiting and allowance dialogs close. */
    private fun adbDialogsDone() {
        CastSession.connecting = false
        CastSession.reconnecting = false
        UiHelpers.dialog?.dismiss()
        allowanceDialog?.dismiss()
    }

    /** Android TV remote (port 6466, pairing on 6467 by PairingThread); the keystore is loaded off the main thread first. */
    fun connectAndroidTv(device: ConnectableDevice?) {
        if (device == null) return
        val pairing = AndroidTVPairing.getInstance()
        pairing.context = this
        pairing.connectInfo = ActivityDevicePair(this, device)
        pairing.eventPrefix = "zz_androidtv_"
        pairing.host = device.ipAddress
        pairing.port = Integer.getInteger("androidtv.remote_port", 6466)
        pairing.remoteSession = n3.LoadingDialog(progressDialog ?: LoadingDialog(this))
        pairing.handlerThread = android.os.HandlerThread("AndroidTVPairing").also { it.start() }
        pairing.handler = Handler(pairing.handlerThread.looper)
        // The keystore task hands on to ConnectOrPairStep (connect, or pair first) on the handler's thread.
        KeyStoreTask(pairing).execute(this)
    }

    companion object {
        /** The media items being shown; SlidePhotoActivity pages through a copy. */
        @JvmField
        val mediaItems = ArrayList<MediaItem>()

        /** Java names for [mediaItems] (ListenerDispatcher, DialogSubmitListener). */
        @JvmField
        val itemList = mediaItems

        @JvmField
        val items = mediaItems

        /** AdbDialogTask 3. */
        @JvmStatic
        fun startMirror(activity: MainActivity) = activity.startMirror()
    }
}
