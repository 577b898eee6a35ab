/*
 * Shows a purchase screen with one-time, monthly and yearly-trial options and fills their price
 * labels from the product map held by the application's BillingClientLifecycle. Labels start as
 * placeholders and are refreshed from the current map at creation and again whenever a
 * BillingEvent arrives on the event bus. Tapping an option looks up its product by id and starts
 * the billing flow, or shows a toast if that product is not loaded. Remote config supplies the
 * subscription ids, whether the subscribe area shows, and how long the close button stays hidden.
 */
package solmenia.app.tvremote.ui.activities

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.android.billingclient.api.ProductDetails
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.billing.BillingClientLifecycle
import observers.FunctionObserver
import app.remote.handlers.BaseActivity
import base.BillingUpdateCallback
import listeners.ViewLayoutListener
import app.ads.RemoteConfigHolder
import app.binding.PurchaseOptionsBinding
import events.BillingEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.remote.control.lg.R
import kotlin.math.min

class UpgradePremiumActivity : BaseActivity() {
    lateinit var binding: PurchaseOptionsBinding
    /**
     * Both ids are read once when the activity is constructed; the !! throws a
     * NullPointerException if the config holder does not exist yet.
     */
    val yearlyTrialSku: String = RemoteConfigHolder.getInstance()!!.trialSubscriptionId
    val monthlySku: String = RemoteConfigHolder.getInstance()!!.monthlySubscriptionId
    lateinit var billingClientLifecycle: BillingClientLifecycle
    /**
     * Cleared at the end of onResume, so the close-button delay applies only to the first resume.
     */
    var isFirstResume = true

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upgrade_premium)
        billingClientLifecycle = (application as RemoteApplication).billingClientLifecycle
        // The subscribe area is hidden whenever remote config sets disableSubscribe, and this is
        // checked again on each BillingEvent.
        binding.paddingLayout.visibility =
            if (RemoteConfigHolder.getInstance()!!.disableSubscribe) View.GONE else View.VISIBLE

        binding.layoutContent.viewTreeObserver.addOnGlobalLayoutListener(
            ViewLayoutListener(this, 0),
        )
        // These placeholders stay in place for any option whose product id is absent from the map
        // that updatePrices receives.
        binding.priceOnetimeText.text = "..."
        binding.priceMonthlyText.text = getString(R.string.price_monthly, "...")
        binding.priceTrialText.text = getString(R.string.price_trial, "...")
        updatePrices(billingClientLifecycle.products)
        billingClientLifecycle.productsLiveData
            .observe(this, FunctionObserver(5, BillingUpdateCallback(this, 0)))
        billingClientLifecycle.purchases
            .observe(this, FunctionObserver(5, BillingUpdateCallback(this, 1)))

        // Check server error
        if (billingClientLifecycle.connectFailed && billingClientLifecycle.products.isEmpty()) {
            // The dialog opens only when the connection failed and no products are cached; OK
            // finishes the activity, but because the dialog is cancelable, dismissing it leaves
            // the activity open.
            val message = getString(R.string.connect_server_error)
            val positiveText = getString(R.string.ok)
            val onPositive: () -> Unit = { finish() }
            val builder = AlertDialog.Builder(this)
            builder.setTitle(null)
            builder.setMessage(message)
            builder.setCancelable(true)
            builder.setPositiveButton(positiveText) { _, _ -> onPositive() }
            builder.create().show()
            logEvent("zz_force_finish_upgrade_activity")
        }
        logEvent("zz_open_upgrade_activity")
    }

    /**
     * Runs on the main thread because it writes to views, and only between onStart and onStop,
     * where registration happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BillingEvent) {
        binding.paddingLayout.visibility =
            if (RemoteConfigHolder.getInstance()!!.disableSubscribe) View.GONE else View.VISIBLE
        updatePrices(billingClientLifecycle.products)
    }

    public override fun onResume() {
        super.onResume()
        val remoteConfigHolder = RemoteConfigHolder.getInstance()!!
        // For example, a value of 3 hides the close button and shows it again 3000 ms later; a
        // value of 0 or less leaves it visible.
        if (remoteConfigHolder.secondsShowCloseButtonIap > 0 && isFirstResume) {
            binding.closeButton.visibility = View.INVISIBLE
            Handler(Looper.getMainLooper()).postDelayed(
                { binding.closeButton.visibility = View.VISIBLE },
                RemoteConfigHolder.getInstance()!!.secondsShowCloseButtonIap * 1000,
            )
        }
        // Any exception from the refresh is printed and swallowed, so the resume still finishes
        // and isFirstResume is cleared.
        try {
            billingClientLifecycle.refreshPurchases(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isFirstResume = false
    }

    public override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    public override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Back presses are ignored, so the close button is the only way out apart from the error
     * dialog.
     */
    override fun onBackPressed() {
        // no-op
    }

    fun updatePrices(productDetails: LinkedHashMap<String, ProductDetails>) {
        synchronized(productDetails) {
            // The loop runs over a copy made by toMap, not over the map passed in.
            for ((key, details) in productDetails.toMap()) {
                when (key) {
                    "sub.monthly", "sub.monthly1", "sub.monthly2", "sub.monthly3" -> {
                        // Only the monthly variant matching the configured id updates the label,
                        // and it uses the first phase of the first offer; the !! throws if that
                        // product has no subscription offers.
                        if (key == monthlySku) {
                            details.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice.also {
                                binding.priceMonthlyText.text = getString(R.string.price_monthly, it)
                            }
                        }
                    }
                    "onetime" -> {
                        binding.priceOnetimeText.text = details.oneTimePurchaseOfferDetails!!.formattedPrice
                    }

                    else -> {
                        // For example, if offer 0 starts with a 0-micros phase and offer 1 starts
                        // with 4990000 micros, offer 1's formatted price is shown; if no offer
                        // starts with a paid phase, the label keeps its placeholder.
                        if (key == yearlyTrialSku) details.subscriptionOfferDetails?.let { info ->
                            // Show the first offer whose first pricing phase is not free
                            for (i in info.indices) {
                                if (info[i].pricingPhases.pricingPhaseList[0].priceAmountMicros > 0) {
                                    info[i].pricingPhases.pricingPhaseList[0].formattedPrice.also {
                                        binding.priceTrialText.text = getString(R.string.price_trial, it)
                                    }
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_close -> {
                setResult(RESULT_OK)
                finish()
                overridePendingTransition(R.anim.stay, R.anim.slide_down)
            }
            R.id.btn_onetime -> {
                logEvent("zz_tap_upgrade_onetime")
                launchBilling("onetime")
            }
            R.id.btn_trial -> {
                logEvent("zz_tap_start_yearly_trial")
                // Falls back to a fixed trial id when the configured id is not among the known
                // subscription ids.
                if (BillingClientLifecycle.subscriptionSkus.contains(yearlyTrialSku)) {
                    launchBilling(yearlyTrialSku)
                } else {
                    launchBilling("sub.yearly.trial")
                }
            }
            R.id.btn_monthly -> {
                logEvent("zz_tap_upgrade_monthly")
                // Same fallback as the trial button, using a fixed monthly id.
                if (BillingClientLifecycle.subscriptionSkus.contains(monthlySku)) {
                    launchBilling(monthlySku)
                } else {
                    launchBilling("sub.monthly")
                }
            }
        }
    }

    fun launchBilling(sku: String) {
        // Only products already loaded into the map can be bought; a missing id logs an error
        // event and asks the user to check the connection instead.
        val productDetails = billingClientLifecycle.products[sku]
        if (productDetails != null) {
            billingClientLifecycle.launchBillingFlow(this, productDetails)
            logEvent("zz_launch_billing_called")
        } else {
            logEvent("zz_billing_skudetails_error")
            Toast.makeText(applicationContext, getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show()
        }
    }

    // Firebase event names are limited to 40 characters
    private fun logEvent(eventName: String) {
        // A 45-character name keeps its first 40 characters; a shorter name passes through
        // unchanged, and it is logged with an empty bundle.
        val name = eventName.substring(0, min(40, eventName.length))
        val bundle = Bundle()
        RemoteApplication.instance.firebaseAnalytics.logEvent(name, bundle)
    }

    companion object {
        const val defaultCode = 0
    }
}
