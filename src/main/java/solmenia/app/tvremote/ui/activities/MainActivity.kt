package solmenia.app.tvremote.ui.activities

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.Menu
import android.view.ViewGroup
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ads.AccountInfo
import app.ads.ListenerDispatcher
import app.ads.RemoteConfigHolder
import app.ads.ResultState
import app.binding.MainActivityBinding
import app.cast.CastSession
import app.host.MainActivityHost
import app.remote.handlers.BaseDialogActivity
import app.remote.handlers.MainActivityRunnable
import app.remote.handlers.NavDestinationListener
import app.remote.ui.DeviceListDialog
import com.connectsdk.service.capability.TextInputControl
import app.remote.handlers.DeviceConnectRunnable
import com.connectsdk.device.ConnectableDevice
import mirror.MirrorStatus
import mirror.RokuServer
import dialogs.LoadingDialog
import solmenia.app.tvremote.models.MediaItem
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

    /** Sends the Roku mirroring channel on to AppService's stream server. */
    val rokuServer by lazy {
        RokuServer(resources.getInteger(R.integer.roku_server_port), resources.getInteger(R.integer.server_port))
    }

    /** The upgrade screen; when it closes ListenerDispatcher 18 runs the view model's pendingAction. */
    private val upgradeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            ListenerDispatcher(this, 18).onActivityResult(it)
        }

    /** The system speech recognizer; the first result is typed on the connected TV. */
    private val speechLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val text = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
            if (result.resultCode == RESULT_OK && text != null) {
                CastSession.device?.getCapability(TextInputControl::class.java)?.sendText(text)
            }
        }

    fun getViewModel(): MainActivityViewModel = mainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        adsContainer = binding.adsContainer

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        binding.navView.setOnItemSelectedListener(ListenerDispatcher(navController, 0))
        navController.addOnDestinationChangedListener(NavDestinationListener(this))
        // On a fresh start, users without premium are offered the upgrade page once.
        if (savedInstanceState == null) {
            Handler(Looper.getMainLooper()).postDelayed(MainActivityRunnable(this, 1), 1000L)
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
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_upgrade) return super.onOptionsItemSelected(item)
        showUpgrade(true)
        return true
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
        device.connect()
    }

    companion object {
        /** The media items being shown; SlidePhotoActivity pages through a copy. */
        @JvmField
        val mediaItems = ArrayList<MediaItem>()
    }
}
