/*
 * Shows a single-price upgrade screen whose switch chooses between the trial and monthly
 * subscriptions, with the lifetime product taking over when remote config disables subscriptions.
 * selectedPlan decides which product's price updatePrices writes into the one price view, so any
 * change to it is followed by another updatePrices call. onCreate binds the layout, loads the
 * cached billing products and observes product and purchase LiveData, and BillingEvents received
 * while the activity is started refresh both the views and the price. onResume can delay the close
 * button and asks for purchases to be refreshed.
 */
package solmenia.app.tvremote.ui.activities

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ads.RemoteConfigHolder
import app.binding.SettingsBinding
import com.android.billingclient.api.ProductDetails
import events.BillingEvent
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.billing.BillingClientLifecycle
import listeners.PriceStateObserver
import app.remote.handlers.UpgradeClickListener2
import listeners.ViewLayoutListener
import observers.FunctionObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.remote.control.lg.R

class UpgradePremiumSwitchActivity : AppCompatActivity() {
    /**
     * Read once at construction; the !! throws if RemoteConfigHolder has not been set up.
     */
    val trialProductId = RemoteConfigHolder.instance!!.trialSubscriptionId
    val monthlyProductId = RemoteConfigHolder.instance!!.monthlySubscriptionId

    lateinit var binding: SettingsBinding
    lateinit var billingClientLifecycle: BillingClientLifecycle

    /**
     * Defaults to monthly, matching an unchecked switch; the switch sets it to the trial id when
     * checked, and updateViews sets it to "onetime" when subscriptions are disabled.
     */
    @JvmField
    var selectedPlan: String = monthlyProductId
    var isFirstResume = true

    fun updateViews() {
        // Once it is set to "onetime", the update calls on this screen never put a subscription id
        // back, because the switch is hidden as well.
        if (RemoteConfigHolder.instance!!.disableSubscribe) {
            selectedPlan = "onetime"
        }
        binding.toggleLayout.visibility = if (RemoteConfigHolder.instance!!.disableSubscribe) {
            View.GONE
        } else View.VISIBLE
        binding.footerView.visibility = if (!RemoteConfigHolder.instance!!.disableSubscribe) {
            View.VISIBLE
        } else View.GONE
    }

    /**
     * Writes only the price of the product matching selectedPlan, so the price view shows one
     * price at a time; if the selected product is missing from the map, the previous text stays.
     */
    fun updatePrices(productsMap: LinkedHashMap<String, ProductDetails>) {
        // The map is locked and copied before it is walked, so concurrent writers that use the
        // same lock cannot change it during the loop.
        synchronized(productsMap) {
            val mPrices: Map<String, ProductDetails> = productsMap.toMap()
            for ((productId, productInfo) in mPrices) {
                when (productId) {
                    "sub.monthly1", "sub.monthly2",
                    "sub.monthly3", "sub.monthly" -> {
                        // Example: with the switch unchecked, selectedPlan equals the monthly id,
                        // and the view shows the first phase price of that product's first offer.
                        if (selectedPlan == monthlyProductId) {
                            if (monthlyProductId == productId) {
                                binding.priceView.text = getString(
                                    R.string.price_monthly_switch,
                                    productInfo.subscriptionOfferDetails!![DEFAULT_INT].pricingPhases.pricingPhaseList[DEFAULT_INT].formattedPrice
                                )
                            }
                        }
                    }
                    "onetime" -> {
                        // Reached only when subscriptions are disabled, because that is the only
                        // place on this screen that sets selectedPlan to "onetime".
                        if (selectedPlan == "onetime") {
                            binding.priceView.text = getString(
                                R.string.price_lifetime_switch,
                                productInfo.oneTimePurchaseOfferDetails!!.formattedPrice
                            )
                        }
                    }
                    else -> if (selectedPlan == trialProductId) {
                        if (trialProductId == productId) {
                            // The trial price is taken from the first offer whose first pricing phase is paid.
                            for (i in (productInfo.subscriptionOfferDetails ?: emptyList()).indices) {
                                // Offers whose first phase costs 0 micros, such as a free trial,
                                // are skipped, so the first offer with a paid first phase supplies
                                // the price; the loop stops at the first match.
                                if (productInfo.subscriptionOfferDetails!![i].pricingPhases.pricingPhaseList[DEFAULT_INT].priceAmountMicros > 0) {
                                    binding.priceView.text = getString(
                                        R.string.price_trial_switch,
                                        productInfo.subscriptionOfferDetails!![i].pricingPhases.pricingPhaseList[DEFAULT_INT].formattedPrice
                                    )
                                    break
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,
            R.layout.activity_upgrade_premium_switch
        )

        val application = application as RemoteApplication
        billingClientLifecycle = application.billingClientLifecycle
        updateViews()

        binding.layoutContent.viewTreeObserver.addOnGlobalLayoutListener(ViewLayoutListener(this, 2))

        // Shows the price of the default plan at once if products are already cached.
        updatePrices(billingClientLifecycle.products)

        binding.closeButton.setOnClickListener(UpgradeClickListener2(this, 0))
        // Each toggle changes the plan and reprices right away, without waiting for a billing
        // event.
        binding.autoRenewSwitch.setOnCheckedChangeListener { _, isChecked ->
            selectedPlan = if (isChecked) trialProductId else monthlyProductId
            updatePrices(billingClientLifecycle.products)
        }
        binding.continueButton.setOnClickListener(UpgradeClickListener2(this, 1))

        val products = billingClientLifecycle.productsLiveData
        products.observe(this, FunctionObserver(7, PriceStateObserver(this, 0)))

        val purchases = billingClientLifecycle.purchases
        // Both observations follow this activity's lifecycle and are removed automatically when it
        // is destroyed.
        purchases.observe(this, FunctionObserver(7, PriceStateObserver(this, 1)))

        // When the connection failed and nothing is cached, a dialog offers to finish the
        // activity; dismissing it some other way leaves the screen open without prices.
        if (billingClientLifecycle.connectFailed) {
            if (billingClientLifecycle.products.isEmpty()) {
                AlertDialog.Builder(this).apply {
                    setTitle(null)
                    setMessage(getString(R.string.connect_server_error))
                    setCancelable(true)
                    setPositiveButton(
                        getString(R.string.ok),
                        { _, _ -> finish() }
                    )
                }.create().show()
                RemoteApplication.instance.logEvent("zz_force_finish_upgrade_activity")
            }
        }

        RemoteApplication.instance.logEvent("zz_open_upgrade_activity")
    }

    /**
     * Runs on the main thread; it calls updateViews before pricing, so selectedPlan is already
     * adjusted for the current config when the price is chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BillingEvent) {
        updateViews()
        updatePrices(billingClientLifecycle.products)
    }

    /**
     * Without a call to super, the back press is consumed and does not finish the activity.
     */
    override fun onBackPressed() {
    }

    override fun onResume() {
        super.onResume()
        // On the first resume only, a positive delay hides the close button; for example, 3
        // seconds gives a 3000 ms postDelayed before it is shown again.
        if (RemoteConfigHolder.instance!!.secondsShowCloseButtonIap > DEFAULT_INT
            && isFirstResume) {
            binding.closeButton.visibility = View.INVISIBLE
            Handler(Looper.getMainLooper())
                .postDelayed({
                    binding.closeButton.visibility = View.VISIBLE
                }, RemoteConfigHolder.instance!!.secondsShowCloseButtonIap * 1000)
        }
        try {
            // Failures are printed and swallowed so the resume can finish.
            billingClientLifecycle.refreshPurchases(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isFirstResume = false
        RemoteApplication.instance.isInBackground = false
    }

    override fun onStart() {
        super.onStart()
        // Register and unregister are paired on start and stop, so events arrive only while the
        // activity is started and no double registration occurs.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
