/*
 * Shows the main cast menu with a ThemeViewModel bound to the layout. Eight buttons use
 * ButtonClickListener with indexes 0 to 7, one uses BrowseClickListener, and there is a native ad
 * slot. The ad is filled only for non-premium users, when remote config enables native ads and
 * AdManager holds a pending item. Purchases from the billing lifecycle are routed through a
 * ListenerHandler. While started, the fragment listens on the default EventBus and reloads its
 * data on DeviceConnectedEvent; onResume may show an interstitial based on two flags.
 */
package solmenia.app.tvremote.ui.fragments.casts

import app.ads.AccountInfo
import app.ads.AdManager
import app.ads.RemoteConfigHolder
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import castlisteners.BrowseClickListener
import castlisteners.ButtonClickListener
import com.google.android.gms.ads.nativead.NativeAd
import events.DeviceConnectedEvent
import app.host.MainActivityHost
import app.binding.NativeAdBinding
import app.binding.RemoteMainBinding
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.billing.BillingClientLifecycle
import app.handlers.ListenerHandler
import observers.FunctionObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.tvremote.media.ThemeViewModel
import tv.remote.control.lg.R

class CastsFragment : Fragment() {
    private val viewModel: ThemeViewModel by lazy {
        ViewModelProvider(this)[ThemeViewModel::class.java]
    }

    private var listener: MainActivityHost? = null

    private lateinit var binding: RemoteMainBinding

    private lateinit var billingClientLifecycle: BillingClientLifecycle

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Wraps a view inflated from fragment_casts rather than calling a generated inflate
        // method.
        binding = RemoteMainBinding(inflater.inflate(R.layout.fragment_casts, container, false))
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Assigned before the purchases observer below, since reading this lateinit field earlier
        // would throw.
        billingClientLifecycle = RemoteApplication.instance.billingClientLifecycle
        viewModel.reloadData()
        // Show the first preloaded native ad for non-premium users when enabled
        try {
            if (!AccountInfo.instance!!.isPremium()) {
                if (RemoteConfigHolder.instance!!.showNativeAds) {
                    if (AdManager.instance!!.pendingListeners.size > 0) {
                        binding.adContainer.visibility = View.VISIBLE
                        // Only the first pending item is used; an element that is not a NativeAd
                        // fails the cast and also ends in the catch.
                        binding.adView.setNativeAd(AdManager.instance!!.pendingListeners[0] as NativeAd)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.button2.setOnClickListener(ButtonClickListener(this, 0))
        binding.button3.setOnClickListener(ButtonClickListener(this, 1))
        binding.button4.setOnClickListener(ButtonClickListener(this, 2))
        // Indexes do not follow view names: button2 gets 0, button1 gets 3 and button6 to button9
        // get 4 to 7.
        binding.button1.setOnClickListener(ButtonClickListener(this, 3))
        binding.button6.setOnClickListener(ButtonClickListener(this, 4))
        binding.button7.setOnClickListener(ButtonClickListener(this, 5))
        binding.button8.setOnClickListener(ButtonClickListener(this, 6))
        binding.button9.setOnClickListener(ButtonClickListener(this, 7))
        binding.button5.setOnClickListener(BrowseClickListener())
        billingClientLifecycle.purchases.observe(
            viewLifecycleOwner,
            FunctionObserver(12, ListenerHandler(this, 10))
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The interstitial shows only when visible is false and the app is not marked as back from
        // background. Both flags are then reset, so a second resume with no other code setting
        // them to true shows it again.
        if (!viewModel.visible) {
            if (!RemoteApplication.instance.isInBackground) {
                AdManager.instance?.showInterstitial(requireActivity(), false, null)
            }
        }
        viewModel.visible = false
        RemoteApplication.instance.isInBackground = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is MainActivityHost) return
        listener = context
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceConnectedEvent) {
        viewModel.reloadData()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so a device connecting while stopped triggers no
        // reload here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /** A purchase made while the screen shows: a premium user sees no native ad. */
    fun onPremiumPurchased() {
        // The initialization check keeps a call made before onCreateView from throwing; this
        // method only hides the container, never shows it.
        if (::binding.isInitialized && AccountInfo.instance?.isPremium() == true) {
            binding.adContainer.visibility = View.GONE
        }
    }

    companion object
}
