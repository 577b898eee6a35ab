package solmenia.app.tvremote.billing

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.ads.AccountInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Connects to Google Play Billing for the whole process (a process lifecycle observer) and keeps
 * the user's premium state (AccountInfo) from the purchases the user owns.
 */
class BillingClientLifecycle private constructor(val application: Application) :
    DefaultLifecycleObserver, BillingClientStateListener, PurchasesUpdatedListener {

    /** Set when billing could not be reached; the next connectivity change calls refresh(). */
    @Volatile
    var needsRefresh = false

    /** Whether the user has premium, once the owned purchases are known. */
    val purchases = MutableLiveData<Boolean>()

    private lateinit var billingClient: BillingClient

    override fun onCreate(owner: LifecycleOwner) {
        billingClient = BillingClient.newBuilder(application)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        billingClient.startConnection(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (billingClient.isReady) billingClient.endConnection()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        needsRefresh = billingResult.responseCode != BillingClient.BillingResponseCode.OK
        if (!needsRefresh) refreshPurchases()
    }

    override fun onBillingServiceDisconnected() {
        needsRefresh = true
    }

    fun refresh() {
        if (billingClient.isReady) refreshPurchases() else billingClient.startConnection(this)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            refreshPurchases()
        }
    }

    /** Premium when any one-time or subscription purchase is in the purchased state. */
    private fun refreshPurchases() {
        val owned = ArrayList<Purchase>()
        var answers = 0
        for (type in listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS)) {
            val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
            billingClient.queryPurchasesAsync(params) { result, purchases ->
                synchronized(owned) {
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) owned.addAll(purchases)
                    else needsRefresh = true
                    if (++answers == 2) setPremium(owned.any { it.purchaseState == Purchase.PurchaseState.PURCHASED })
                }
            }
        }
    }

    private fun setPremium(premium: Boolean) {
        val accountInfo = AccountInfo.instance
        if (accountInfo == null) AccountInfo.instance = AccountInfo(premium) else accountInfo.setPremium(premium)
        purchases.postValue(premium)
    }

    companion object {
        @Volatile
        private var instance: BillingClientLifecycle? = null

        @JvmStatic
        fun getInstance(application: Application): BillingClientLifecycle =
            instance ?: synchronized(this) {
                instance ?: BillingClientLifecycle(application).also { instance = it }
            }
    }
}
