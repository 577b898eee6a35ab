/*
 * Runs a screen-mirroring screen with three modes, selected by the value in
 * RemoteCastHelper.retryCount. onCreateView wires the views to helper listeners and connects the
 * shared socket. onViewCreated picks a mode from the current device when the pending connection is
 * not connected. updateModeView, updateStepsText and updateControls then show that mode and the
 * started state. sendRedirect emits this device's local address over the socket, and showPinDialog
 * builds a PIN entry dialog. isFirstOpen is carried through saved state, so onResume re-requests a
 * start only after the first resume.
 */
package solmenia.app.tvremote.ui.fragments.mirror

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cast.RemoteCastHelper
import kotlinx.coroutines.launch
import com.journeyapps.barcodescanner.ScanContract
import androidx.browser.customtabs.CustomTabsIntent
import devices.DeviceTypeChecks
import editor.EditorActionHandler
import enums.EnumOrdinals
import io.socket.thread.EventThread
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.ui.activities.MainActivity
import app.host.MainActivityHost
import java.net.NetworkInterface
import java.util.Collections
import kotlin.jvm.internal.Ref
import app.binding.SegmentedModeBinding
import app.mirror.BackspaceKeyListener
import app.mirror.MirrorDialogClickListener
import app.mirror.MirrorModeChangeListener
import app.mirror.PinCodeWatcher
import app.mirror.installRokuChannel
import app.mirror.checkRokuInstall
import app.compat.AddressFormatter
import org.json.JSONObject
import platform.AmazonLauncher
import remote.ResultCallback
import remote.SocketHolder
import tv.remote.control.lg.R
import views.setLayoutEnabled

class ScreenMirrorFragment : Fragment() {

    lateinit var binding: SegmentedModeBinding
    @JvmField
    var pinDialog: AlertDialog? = null
    @JvmField
    var listener: MainActivityHost? = null
    val pinCode = "734963"
    var isStarted = false
    /**
     * Stays true until the first onResume finishes. onCreate restores it, and onSaveInstanceState
     * always stores false, so a recreated fragment treats its first resume as a return.
     */
    var isFirstOpen = true

    /**
     * The launcher is registered as a field initializer, which is early enough for
     * registerForActivityResult. ScanContract results go to ResultCallback with code 25.
     */
    @JvmField
    val screenCaptureLauncher = registerForActivityResult(
        ScanContract(),
        ResultCallback(this, 25)
    )

    /**
     * Runs installRokuChannel in lifecycleScope, so the coroutine is cancelled with the fragment's
     * lifecycle. action may be null, as it is from onViewCreated.
     */
    fun startMirroring(action: (() -> Unit)?) {
        lifecycleScope.launch { installRokuChannel(action) }
    }
    /**
     * The parameter shadows the isStarted field, which this method leaves unchanged. While
     * started, the mode selector is disabled and dimmed, and the first button and input field are
     * enabled. The method does nothing when the fragment has no context.
     */
    fun updateControls(isStarted: Boolean) {
        val ctx = context ?: return
        val text = ctx.resources.getText(if (isStarted) R.string.stop else R.string.start)

        binding.secondButton.text = text
        binding.layoutSegmented.setLayoutEnabled(!isStarted)
        binding.layoutSegmented.alpha = if (isStarted) 0.5f else 1.0f
        binding.firstButton.isEnabled = isStarted
        binding.firstButton.alpha = if (isStarted) 1.0f else 0.5f
        binding.inputField.isEnabled = isStarted
        binding.inputField.alpha = if (isStarted) 1.0f else 0.5f
        // For example, started with retryCount 1 gives GONE, while started with retryCount 2 gives
        // VISIBLE.
        binding.inputContainer.visibility = if (isStarted && RemoteCastHelper.retryCount == 2) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    /**
     * Called from onResume on every resume after the first when the device supports mirroring.
     */
    fun requestMirrorStart() {
        lifecycleScope.launch { checkRokuInstall() }
    }
    fun sendRedirect(code: String) {
        var ip = try {
            Collections.list(NetworkInterface.getNetworkInterfaces())
                .flatMap { Collections.list(it.inetAddresses).toList() }
                .firstNotNullOfOrNull {
                    if (!it.isLoopbackAddress) AddressFormatter.formatAddress(it) else null
                } ?: ""
        } catch (ignored: Exception) {
            ""
        }

        val port = resources.getInteger(R.integer.server_port)
        val url = "http://$ip:$port"

        // Creates the shared SocketHolder on first use while holding the lock, so concurrent
        // callers get the same instance. onCreateView uses the same pattern.
        val socket = synchronized(SocketHolder.lock) {
            if (SocketHolder.instance == null) {
                SocketHolder.instance = SocketHolder()
            }
            SocketHolder.instance
        }!!

        socket.socket.emit("redirect", JSONObject().apply {
            put("code", code)
            put("message", url)
        })
        // Firebase Analytics event names are limited to 40 characters. Both names used here are
        // shorter, so they pass through unchanged.
        val eventName = "zz_socketio_emit".let { it.substring(0, minOf(40, it.length)) }
        RemoteApplication.instance
        RemoteApplication.instance.firebaseAnalytics.logEvent(eventName, Bundle())
    }

    /**
     * updateStepsText runs first and throws NoWhenBranchMatchedException for any ordinal other
     * than 0, 1 or 2. This means the when below only ever sees those three values.
     */
    fun updateModeView() {
        updateStepsText()

        binding.layoutSegmented.visibility = View.VISIBLE

        when (EnumOrdinals.ordinal(RemoteCastHelper.retryCount)) {
            0 -> {
                binding.directRadio.isChecked = true
                binding.webContainer.visibility = View.GONE
                // Every mode hides the input container here. updateControls below may show it
                // again when the connection is active and retryCount is 2.
                binding.inputContainer.visibility = View.GONE
                binding.alertText.visibility =
                    if (AmazonLauncher.isAmazon.not() && RemoteCastHelper.trackSamsung()) View.VISIBLE else View.GONE
            }

            1 -> {
                binding.webRadio.isChecked = true
                binding.webContainer.visibility = View.VISIBLE
                binding.inputContainer.visibility = View.GONE
                binding.alertText.visibility = View.GONE
            }

            2 -> {
                binding.miracastRadio.isChecked = true
                binding.webContainer.visibility = View.VISIBLE
                binding.inputContainer.visibility = View.GONE
                binding.alertText.visibility = View.GONE
            }
        }
        // Controls are synced only while the activity is alive. Nothing changes when the host is
        // not a MainActivity or has no pending connection.
        if(activity != null && !requireActivity().isFinishing) {
            val session = ((activity as? MainActivity)?.pendingConnection)
            session?.let {
                updateControls(it.connected)
            }
        }

    }

    /**
     * The step strings contain HTML. API 24 and later use FROM_HTML_MODE_LEGACY, and older
     * versions use the single-argument fromHtml.
     */
    fun updateStepsText() {
        val resId = when (EnumOrdinals.ordinal(RemoteCastHelper.retryCount)) {
            0 -> R.string.steps_direct
            1 -> R.string.steps_web
            2 -> R.string.steps_miracast
            else -> throw NoWhenBranchMatchedException()
        }
        val text = getString(resId)
        binding.stepsText.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            else
                Html.fromHtml(text)
    }

    fun showPinDialog() {
        val ctx = context ?: return
        // The previous text is shared between PinCodeWatcher and BackspaceKeyListener through this
        // Ref, starting as an empty string.
        val previousText = Ref.ObjectRef<String>()
        previousText.element = ""

        val builder = AlertDialog.Builder(ctx)
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.dialog_input_pin_code, null)
        builder.setView(view)
        // Because the dialog is not cancelable, back presses and outside touches do not close it.
        // pinDialog keeps a reference so onResume can dismiss it.
        builder.setCancelable(false)

        pinDialog = builder.create()
        // The soft input mode is set before show(), so the keyboard opens together with the
        // dialog.
        pinDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        val editextCode = view.findViewById<EditText>(R.id.edittext_code)!!
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        editextCode.requestFocus()
        imm.showSoftInput(editextCode, InputMethodManager.SHOW_IMPLICIT)

        // The accept button starts disabled and dimmed. The watcher receives the button, so it can
        // change that state as the code is typed.
        val acceptButton = view.findViewById<Button>(R.id.action_ok)!!.apply {
            isEnabled = false
            alpha = 0.5f
        }

        val cancelButton = view.findViewById<Button>(R.id.action_cancel)!!

        editextCode.addTextChangedListener(PinCodeWatcher(previousText, editextCode, acceptButton))

        editextCode.setOnKeyListener(BackspaceKeyListener(previousText))

        // The dialog buttons use action codes 3 and 4, continuing after codes 0 to 2, which
        // onCreateView gives to the screen buttons.
        acceptButton.setOnClickListener(MirrorDialogClickListener(this, 3))
        cancelButton.setOnClickListener(MirrorDialogClickListener(this, 4))

        pinDialog?.show()
    }

    /**
     * Tries Chrome first by setting its package on the intent. If that launch throws, for example
     * when Chrome is not installed, it launches again with no package so the system picks a
     * browser. That second launch is not guarded.
     */
    fun openUrlInChrome(url: String) {
        try {
            val customTab = CustomTabsIntent.Builder().build()
            (customTab.intent as Intent).setPackage("com.android.chrome")
            customTab.launchUrl(requireContext(), Uri.parse(url))
        } catch (e: Exception) {
            e.printStackTrace()
            CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(url))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SegmentedModeBinding.inflate(inflater, container, false)
        // One click listener class serves several buttons, told apart by the code: 0 for the
        // second button, 1 for the third and 2 for the first.
        binding.secondButton.setOnClickListener(MirrorDialogClickListener(this, 0))

        binding.segmentedGroup.setOnCheckedChangeListener(MirrorModeChangeListener(this))

        binding.thirdButton.setOnClickListener(MirrorDialogClickListener(this, 1))
        binding.firstButton.setOnClickListener(MirrorDialogClickListener(this, 2))
        binding.inputField.setOnEditorActionListener(EditorActionHandler(this, 1))
        val socketHolder = synchronized(SocketHolder.lock) {
            if (SocketHolder.instance == null) {
                SocketHolder.instance = SocketHolder()
            }
            SocketHolder.instance
        }!!

        // connect the socket on its event thread unless it is already connected
        if (!socketHolder.socket.connected()) {
            val socket = socketHolder.socket
            EventThread.exec { socket.connect() }
        }
        // Logs an analytics event each time the view is created.
        val eventName = "zz_open_screen_mirroring_fragment".let { it.substring(0, minOf(40, it.length)) }
        RemoteApplication.instance
        RemoteApplication.instance.firebaseAnalytics.logEvent(eventName, Bundle())


        return binding.root
    }

    /**
     * The first resume only clears isFirstOpen. Later resumes request a start when the current
     * device supports mirroring. Otherwise they dismiss a visible PIN dialog and drop the
     * reference to it.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirstOpen) {
            if (RemoteCastHelper.device?.let { DeviceTypeChecks.isMirrorSupported(it) } == true) {
                requestMirrorStart()
            } else if (pinDialog?.isShowing == true) {
                pinDialog?.dismiss()
                pinDialog = null
            }
        }
        isFirstOpen = false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            if (activity != null && !requireActivity().isFinishing) {
                val session = ((activity as? MainActivity)?.pendingConnection)
                session?.let {
                    if (!session.connected) {
                        // The mode is chosen only when a pending connection exists and is not
                        // connected. No device gives 2, a TV device gives 1, and any other device
                        // gives 1 if it supports mirroring and 3 if not. Any exception is printed,
                        // and retryCount keeps its previous value.
                        RemoteCastHelper.retryCount = when (val device = RemoteCastHelper.device) {
                            null ->
                                2
                            else -> {
                                when {
                                    DeviceTypeChecks.isTvDevice(device) ->
                                        1

                                    else -> if (RemoteCastHelper.device?.let { DeviceTypeChecks.isMirrorSupported(it) } == true) {
                                        1
                                    } else {
                                        3
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
        updateModeView()
        // Starts automatically only on a fresh creation, not after recreation, with a
        // mirror-supported device and retryCount 1.
        if (RemoteCastHelper.device?.let { DeviceTypeChecks.isMirrorSupported(it) } == true &&
            RemoteCastHelper.retryCount == 1 && savedInstanceState == null) {
            startMirroring(null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // listener is set only when the host implements MainActivityHost; otherwise it stays null.
        // onDetach clears it again.
        val activity = context as? MainActivityHost ?: return
        listener = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without saved state, the field keeps its initial value of true.
        savedInstanceState?.let {
            isFirstOpen = it.getBoolean("isFirstOpen")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isFirstOpen", false)
    }

    companion object {
        const val RokuMirrorAppleTVType = 0
        /** Read by the Java listeners; no meaning of its own. */
        const val DEFAULT_STATE = 0
        /** The Roku mirroring channel (the id pinCode holds): installed from the store, launched to mirror. */
        const val ROKU_CHANNEL_ID = "734963"
    }

}
