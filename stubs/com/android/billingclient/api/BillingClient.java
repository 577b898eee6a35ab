// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient: it connects at
// once, has product details (with prices) for every product id asked for and reports no
// purchases; launchBillingFlow ends with USER_CANCELED and no purchase (the product ids of each
// flow are kept in launchedFlows for a test to read). Only a test may add a purchase, with
// addTestPurchase: the app's code must never call it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();
    /** The product ids of each purchase flow launched, in order. */
    public static final List<String> launchedFlows = Collections.synchronizedList(new ArrayList<>());
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, though Play Billing's client needs one to connect.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: queryPurchasesAsync of productType then reports this purchase. */
    public static synchronized void addTestPurchase(String productType, Purchase purchase) {
        testPurchases.computeIfAbsent(productType, k -> new ArrayList<>()).add(purchase);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // The listener is called on the caller's thread before this returns, whereas Play Billing
        // reports setup asynchronously.
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        if (ready) {
            for (QueryProductDetailsParams.Product product : params.products) {
                details.add(new ProductDetails(product.productId, product.productType));
            }
        }
        // The listener runs before this method returns, not asynchronously as in Play Billing.
        detailsListener.onProductDetailsResponse(result(BillingResponseCode.OK), details);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (BillingClient.class) {
            if (ready && testPurchases.containsKey(params.productType)) {
                purchases.addAll(testPurchases.get(params.productType));
            }
        }
        purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult launched = result(BillingResponseCode.OK);
        launchedFlows.addAll(params.productIds);
        if (launched.getResponseCode() == BillingResponseCode.OK) {
            // The user leaves the (never shown) purchase screen after this call returns.
            new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled."), null));
        }
        return launched;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            for (List<Purchase> purchases : testPurchases.values()) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                        purchase.acknowledged = true;
                        code = BillingResponseCode.OK;
                    }
                }
            }
        }
        ackListener.onAcknowledgePurchaseResponse(result(code));
    }

    private BillingResult result(int code) {
        return ready ? new BillingResult(code, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This does nothing here, whereas Play Billing's build throws IllegalArgumentException
         * unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
