package solmenia.app.tvremote.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.ads.AccountInfo
import app.billing.PurchaseTask
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Connects to Google Play Billing for the whole process (a process lifecycle observer) and keeps
 * the user's premium state (AccountInfo) from the purchases the user owns.
 */
class BillingClientLifecycle private constructor(@JvmField val application: Application) :
    DefaultLifecycleObserver, BillingClientStateListener, PurchasesUpdatedListener {

    /** Set when billing could not be reached; the next connectivity change calls refresh(). */
    @Volatile
    var needsRefresh = false

    /** Whether the user has premium, once the owned purchases are known. */
    val purchases = MutableLiveData<Boolean>()

    /** Product details by product id, for the upgrade screens' prices and purchases; locked while written. */
    @JvmField
    val products = LinkedHashMap<String, ProductDetails>()

    /** Posted true each time product details arrive. */
    @JvmField
    val productsLiveData = MutableLiveData<Boolean>()

    /** Set when billing or its product details could not be reached. */
    @Volatile
    var connectFailed = false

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
        connectFailed = needsRefresh
        if (!needsRefresh) {
            queryProducts()
            queryPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
        needsRefresh = true
    }

    fun refresh() = refreshPurchases(true)

    /** Queries the owned purchases again; when billing is not connected, [reconnect] connects first. */
    fun refreshPurchases(reconnect: Boolean) {
        if (billingClient.isReady) queryPurchases()
        else if (reconnect) billingClient.startConnection(this)
        else needsRefresh = true
    }

    /** Opens Google Play's purchase screen for [product]; a subscription is bought with its first offer. */
    fun launchBillingFlow(activity: Activity, product: ProductDetails) {
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
        product.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        billingClient.launchBillingFlow(activity, flowParams)
    }

    /** Loads the details (prices, offers) of "onetime" and the known subscriptions into [products]. */
    private fun queryProducts() {
        val types = listOf(ONETIME to BillingClient.ProductType.INAPP) +
            subscriptionSkus.map { it to BillingClient.ProductType.SUBS }
        for ((type, ids) in types.groupBy({ it.second }, { it.first })) {
            val productList = ids.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
            }
            val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
            billingClient.queryProductDetailsAsync(params) { result, details ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    synchronized(products) { for (product in details) products[product.productId] = product }
                    productsLiveData.postValue(true)
                } else connectFailed = true
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            queryPurchases()
        }
    }

    /**
     * Restore purchases (Settings): the owned purchases are queried again, then PurchaseTask toasts on
     * the main thread whether any was found (kind 2) or not (kind 1).
     */
    fun restorePurchases() {
        val main = Handler(Looper.getMainLooper())
        if (!billingClient.isReady) {
            main.post(PurchaseTask(this, 1))
            refreshPurchases(true)
        } else {
            queryPurchases { premium -> main.post(PurchaseTask(this, if (premium) 2 else 1)) }
        }
    }

    /** Premium when any one-time or subscription purchase is in the purchased state. */
    private fun queryPurchases(onDone: ((Boolean) -> Unit)? = null) {
        val owned = ArrayList<Purchase>()
        var answers = 0
        for (type in listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS)) {
            val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
            billingClient.queryPurchasesAsync(params) { result, purchases ->
                synchronized(owned) {
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) owned.addAll(purchases)
                    else needsRefresh = true
                    if (++answers == 2) {
                        val premium = owned.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                        setPremium(premium)
                        onDone?.invoke(premium)
                    }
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
        /** The one-time (lifetime) product. */
        const val ONETIME = "onetime"

        /** Subscriptions the app sells; a configured id outside these falls back to the built-in one. */
        @JvmField
        val subscriptionSkus = setOf("sub.yearly.trial", "sub.monthly", "sub.monthly1", "sub.monthly2", "sub.monthly3")

        @Volatile
        private var instance: BillingClientLifecycle? = null

        @JvmStatic
        fun getInstance(application: Application): BillingClientLifecycle =
            instance ?: synchronized(this) {
                instance ?: BillingClientLifecycle(application).also { instance = it }
            }
    }
}
