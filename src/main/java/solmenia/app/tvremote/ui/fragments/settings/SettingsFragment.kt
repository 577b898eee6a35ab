/*
 * Builds the settings screen from SettingsBinding2: onCreateView inflates the layout, labels seven
 * rows, wires each click to a handler, and two observers keep the upgrade row's visibility in step
 * with the premium flag. Rows that start another app go through open, which reports whether any
 * activity took the intent, so rate can fall back from the store app to the web page. The hosting
 * activity is reached through listener, set in onAttach only when the context is a
 * MainActivityHost and cleared in onDetach.
 */
package solmenia.app.tvremote.ui.fragments.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ads.PrefsStore
import app.billing.PurchaseTask
import app.binding.SettingsBinding2
import app.handlers.ListenerHandler
import app.host.MainActivityHost
import app.tvremote.media.AudioSettingsViewModel
import observers.FunctionObserver
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.ui.activities.MainActivity
import tv.remote.control.lg.R

/**
 * The Settings tab: vibration on key press, find the TV, upgrade and restore purchases, share,
 * contact and rate the app. The upgrade row is hidden for premium users.
 */
class SettingsFragment : Fragment() {
    /**
     * The getter is renamed on the JVM so it does not clash with the explicit getViewModel below,
     * which would otherwise compile to the same signature.
     */
    @get:JvmName("viewModelLazy")
    private val viewModel: AudioSettingsViewModel by lazy {
        // Scoped to this fragment, so it survives configuration changes but not removal; being
        // lazy, it is first built when onCreateView reads it.
        ViewModelProvider(this)[AudioSettingsViewModel::class.java]
    }

    /**
     * Null before attach, after detach, or when the host activity is not a MainActivityHost; the
     * find-TV row then does nothing.
     */
    private var listener: MainActivityHost? = null

    lateinit var binding: SettingsBinding2

    fun getViewModel(): AudioSettingsViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsBinding2(inflater.inflate(R.layout.fragment_settings, container, false))
        binding.viewModel = viewModel
        // Ties the layout's LiveData bindings to the view's lifecycle rather than the fragment's,
        // which can outlive the view.
        binding.lifecycleOwner = viewLifecycleOwner

        val rows = mapOf(
            binding.seventhButton to R.string.tabs_vibrate, binding.secondButton to R.string.tabs_find_remote,
            binding.sixthButton to R.string.upgrade, binding.fourthButton to R.string.tabs_restore,
            binding.fifthButton to R.string.tabs_share, binding.firstButton to R.string.tabs_contact,
            binding.thirdButton to R.string.tabs_rate
        )
        for ((button, text) in rows) button.setText(text)

        binding.seventhButton.setOnClickListener { toggleVibrate() }
        binding.enableCheckBox.setOnClickListener { toggleVibrate() }
        binding.secondButton.setOnClickListener { listener?.openConnectScreen() }
        // Works only when hosted by MainActivity; under any other activity the row is inert.
        binding.sixthButton.setOnClickListener { (activity as? MainActivity)?.showUpgrade(false) }
        binding.fourthButton.setOnClickListener { PurchaseTask(RemoteApplication.instance.billingClientLifecycle, 0).run() }
        binding.fifthButton.setOnClickListener { share() }
        // With no mail app installed, open catches the ActivityNotFoundException and the tap does
        // nothing.
        binding.firstButton.setOnClickListener { open(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))) }
        binding.thirdButton.setOnClickListener { rate() }

        viewModel.premium.observe(viewLifecycleOwner, Observer<Any?> {
            // Null or false shows the row, so it stays visible until premium is known to be true.
            binding.sixthButton.visibility = if (it == true) View.GONE else View.VISIBLE
        })
        // After a purchase ListenerHandler sets premium from AccountInfo.
        RemoteApplication.instance.billingClientLifecycle.purchases.observe(
            viewLifecycleOwner,
            FunctionObserver(13, ListenerHandler(this, 12))
        )
        return binding.root
    }

    /** vibrateDisabled holds "vibration on"; the preference stores the opposite. */
    private fun toggleVibrate() {
        // Null counts as off, so from null or false the new value is true. Example: true becomes
        // false and "disable_vibrate" is saved as true; with no PrefsStore instance only the
        // LiveData changes.
        val vibrateOn = viewModel.vibrateDisabled.value != true
        viewModel.vibrateDisabled.value = vibrateOn
        PrefsStore.instance?.putPref(!vibrateOn, "disable_vibrate")
    }

    private fun share() {
        val text = "https://play.google.com/store/apps/details?id=" + requireContext().packageName
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        open(Intent.createChooser(send, getText(R.string.sharing_text)))
    }

    /** The store app's page of this app, or the web page when no store app is installed. */
    private fun rate() {
        val id = requireContext().packageName
        if (!open(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))) {
            open(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }

    /**
     * True only when an activity started; exceptions other than ActivityNotFoundException still
     * propagate.
     */
    private fun open(intent: Intent): Boolean = try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivityHost) listener = context
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
