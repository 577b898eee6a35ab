/*
 * Shows the premium upgrade screen with trial, monthly and lifetime rows and fills their price
 * labels from the billing products cached in the application's BillingClientLifecycle. onCreate
 * binds the layout, shows "..." placeholders, applies the remote-config layout, copies in any
 * prices already loaded and subscribes to the product and purchase LiveData. updateViews and
 * updatePrices are run again each time a BillingEvent arrives over EventBus, and the subscription
 * stays registered only between onStart and onStop. onResume can hide the close button for a
 * configured number of seconds and asks the billing client to refresh purchases.
 */
package solmenia.app.tvremote.ui.activities

import android.app.AlertDialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.ads.RemoteConfigHolder
import app.binding.SubscriptionPlansBinding
import com.android.billingclient.api.ProductDetails
import events.BillingEvent
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.billing.BillingClientLifecycle
import listeners.BillingStateObserver
import app.remote.handlers.UpgradeClickListener
import listeners.ViewLayoutListener
import observers.FunctionObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.remote.control.lg.R

class UpgradePremiumOptionsActivity : AppCompatActivity() {
    /**
     * Both product ids are read once, when the activity is constructed; the !! throws if
     * RemoteConfigHolder has no instance yet.
     */
    @JvmField
    val trialProductId = RemoteConfigHolder.instance!!.trialSubscriptionId
    @JvmField
    val monthlyProductId = RemoteConfigHolder.instance!!.monthlySubscriptionId

    lateinit var binding: SubscriptionPlansBinding
    lateinit var billingClientLifecycle: BillingClientLifecycle

    /**
     * Starts on the trial id and is switched to "onetime" by updateViews when subscriptions are
     * disabled; nothing here ever switches it back.
     */
    @JvmField
    var selectedPlan: String = trialProductId
    /**
     * Lets the close-button delay in onResume run only once per activity instance, not after every
     * return from the background.
     */
    var isFirstResume = true

    /**
     * The price is put into the string resource as a format argument and the result is then parsed
     * as HTML, so markup in the resource is rendered; below API N the older Html.fromHtml overload
     * is used.
     */
    fun setPriceText(view: TextView, resId: Int, formattedPrice: String) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            view.text =
                androidx.core.text.HtmlCompat.fromHtml(
                    getString(resId, formattedPrice),
                    androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        } else view.text = Html.fromHtml(getString(resId, formattedPrice))
    }

    fun updateViews() {
        // With subscriptions disabled, the lifetime purchase becomes the selected plan, and its
        // row, radio icon and price are given the selected styling.
        if (RemoteConfigHolder.instance!!.disableSubscribe) {
            selectedPlan = "onetime"
            binding.continueLayout.background = ContextCompat.getDrawable(
                this,
                R.drawable.background_iap_selected_rounded
            )
            binding.lifetimeRadio.setImageResource(R.mipmap.ic_round_selected)
            binding.lifetimeRadio.setColorFilter(
                ContextCompat.getColor(this, R.color.iap_selected),
                PorterDuff.Mode.SRC_IN
            )
            binding.textviewPriceLifetime.setTextColor(ContextCompat.getColor(this, R.color.iap_selected))
            binding.continueButton.text = getString(R.string.continue_title)
        }
        // The reasons block is shown only when subscriptions are enabled, and the subscription
        // info view is likewise shown only when they are enabled.
        binding.reasonsLayout.visibility = if (RemoteConfigHolder.instance!!.disableSubscribe) {
            View.GONE
        } else View.VISIBLE
        binding.subscriptionInfoView.visibility = if (!RemoteConfigHolder.instance!!.disableSubscribe) {
            View.VISIBLE
        } else View.GONE
    }

    fun updatePrices(productsMap: LinkedHashMap<String, ProductDetails>) {
        // Holds the map's lock only while it is copied and walked, so another thread holding the
        // same lock cannot change it mid-loop.
        synchronized(productsMap) {
            val mPrices: Map<String, ProductDetails> = productsMap.toMap()
            for ((productId, productInfo) in mPrices) {
                when (productId) {
                    "sub.monthly1", "sub.monthly2",
                        "sub.monthly3", "sub.monthly" -> {
                        // Four monthly ids are recognised, but only the one that remote config
                        // names updates the label; its price comes from the first phase of the
                        // first offer.
                        if (monthlyProductId == productId) {
                            setPriceText(
                                binding.textviewPriceMonthly,
                                R.string.price_monthly_options,
                                productInfo.subscriptionOfferDetails!![DEFAULT_INT].pricingPhases.pricingPhaseList[DEFAULT_INT].formattedPrice
                            )
                        }
                    }
                    "onetime" -> {
                        // The lifetime price comes from the one-time offer; the !! throws if the
                        // product has no such offer.
                        setPriceText(
                            binding.textviewPriceLifetime,
                            R.string.price_lifetime_options,
                            productInfo.oneTimePurchaseOfferDetails!!.formattedPrice
                        )
                    }
                    else -> if (trialProductId == productId) {
                        // The trial price is taken from the first offer whose first pricing phase is paid.
                        for (i in (productInfo.subscriptionOfferDetails ?: emptyList()).indices) {
                            // Example: offers [free trial phase at 0 micros, base phase at 4990000
                            // micros] skip index 0 and use index 1's formatted price; if no offer
                            // has a paid first phase, the label keeps its earlier text.
                            if (productInfo.subscriptionOfferDetails!![i].pricingPhases.pricingPhaseList[DEFAULT_INT].priceAmountMicros > 0) {
                                setPriceText(
                                    binding.textviewPriceTrial,
                                    R.string.price_trial_options,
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,
            R.layout.activity_upgrade_premium_options
        )

        val application = application as RemoteApplication
        billingClientLifecycle = application.billingClientLifecycle
        // These placeholders stay until updatePrices finds the matching product, and they are
        // never replaced if the product map stays empty.
        setPriceText(binding.textviewPriceTrial, R.string.price_trial_options, "...")
        setPriceText(binding.textviewPriceMonthly, R.string.price_monthly_options, "...")
        setPriceText(binding.textviewPriceLifetime, R.string.price_lifetime_options, "...")
        updateViews()
        binding.continueLayout.clipToOutline = true

        binding.layoutContent.viewTreeObserver.addOnGlobalLayoutListener(ViewLayoutListener(this, 1))

        // This fills prices that loaded before the screen opened; later loads arrive through
        // onEvent.
        updatePrices(billingClientLifecycle.products)

        binding.closeButton.setOnClickListener(UpgradeClickListener(this, 0))
        binding.trialButton.setOnClickListener(UpgradeClickListener(this, 1))
        binding.monthlyButton.setOnClickListener(UpgradeClickListener(this, 2))
        binding.lifetimeButton.setOnClickListener(UpgradeClickListener(this, 3))
        binding.continueButton.setOnClickListener(UpgradeClickListener(this, 4))

        val products = billingClientLifecycle.productsLiveData
        // Both observations are bound to this activity's lifecycle, so they stop delivering once
        // it is destroyed.
        products.observe(this, FunctionObserver(6, BillingStateObserver(this, 0)))

        val purchases = billingClientLifecycle.purchases
        purchases.observe(this, FunctionObserver(6, BillingStateObserver(this, 1)))

        // The dialog appears only when the connection failed and no products are cached; its OK
        // button finishes the activity, but because the dialog is cancelable it can also be
        // dismissed, which leaves the screen open.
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
     * Delivered on the main thread, so the view updates here are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BillingEvent) {
        updateViews()
        updatePrices(billingClientLifecycle.products)
    }

    /**
     * The body is empty and does not call super, so the system back press does not close this
     * screen.
     */
    override fun onBackPressed() {
    }

    override fun onResume() {
        super.onResume()
        // Example: a value of 5 hides the button and shows it again after 5 * 1000 = 5000 ms; a
        // value of zero or less leaves it visible.
        if (RemoteConfigHolder.instance!!.secondsShowCloseButtonIap > DEFAULT_INT
            && isFirstResume) {
            binding.closeButton.visibility = View.INVISIBLE
            Handler(Looper.getMainLooper())
                .postDelayed({
                    binding.closeButton.visibility = View.VISIBLE
                }, RemoteConfigHolder.instance!!.secondsShowCloseButtonIap * 1000)
        }
        try {
            // Any exception from the refresh is printed and ignored, so the rest of onResume still
            // runs.
            billingClientLifecycle.refreshPurchases(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isFirstResume = false
        RemoteApplication.instance.isInBackground = false
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop keeps the two calls paired, since
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Used both as the index of the first offer or pricing phase and as the zero threshold for
         * the close-button delay.
         */
        const val DEFAULT_INT = 0
    }
}
