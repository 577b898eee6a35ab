/*
 * Checks two parts of billing under Robolectric. The premium flag in AccountInfo turns on only
 * when a refresh finds an owned purchase. The connectivity LiveData stays true while any network
 * is left. Both tests feed callbacks by hand and idle the main looper before each read, so work
 * queued on the main thread has run.
 */
package solmenia.app.tvremote.billing;


import android.net.ConnectivityManager;
import android.net.Network;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import app.ads.AccountInfo;
import livedata.ContextLiveData;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Premium comes only from a purchase the user owns; billing's answer "unpaid" keeps every gate. */
@RunWith(RobolectricTestRunner.class)
public class BillingClientLifecycleTest {
    @Test
    public void premiumOnlyFromAnOwnedPurchase() throws Exception {
        BillingClientLifecycle billing = BillingClientLifecycle.getInstance(RuntimeEnvironment.getApplication());
        billing.onCreate(ProcessLifecycleOwner.get());
        // Runs what onCreate queued on the main thread, so billing's first answer is in before the
        // asserts. With no test purchase yet, purchases holds FALSE, not null.
        shadowOf(getMainLooper()).idle();
        assertNotNull(AccountInfo.getInstance());
        assertFalse(AccountInfo.hasPremium());
        assertEquals(Boolean.FALSE, billing.getPurchases().getValue());

        // A purchase with state 4 and the token "pending" must still leave hasPremium false after
        // the refresh.
        BillingClient.addTestPurchase(BillingClient.ProductType.INAPP,
                new Purchase("{\"productId\":\"onetime\",\"purchaseState\":4,\"purchaseToken\":\"pending\"}", ""));
        billing.refresh();
        shadowOf(getMainLooper()).idle();
        assertFalse(AccountInfo.hasPremium());

        // Only this purchase, with state 0, makes the user premium and turns purchases to TRUE.
        BillingClient.addTestPurchase(BillingClient.ProductType.INAPP,
                new Purchase("{\"productId\":\"onetime\",\"purchaseState\":0,\"purchaseToken\":\"owned\"}", ""));
        billing.refresh();
        shadowOf(getMainLooper()).idle();
        assertTrue(AccountInfo.hasPremium());
        assertEquals(Boolean.TRUE, billing.getPurchases().getValue());
    }

    /** Billing refreshes when internet returns: losing one of two networks with internet leaves it online. */
    @Test
    public void internetStaysWhileAnotherNetworkHasIt() {
        ContextLiveData online = new ContextLiveData(RuntimeEnvironment.getApplication());
        // An observer that is always active keeps this LiveData active for the whole test, as it
        // would be while the app watches it.
        online.observeForever(value -> { });
        // The app's own ContextLiveData has a callback too; each one hears every change, as on a device.
        Set<ConnectivityManager.NetworkCallback> callbacks = shadowOf(RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class)).getNetworkCallbacks();
        // Different ids give two separate Network objects, so losing wifi is not also read as
        // losing mobile.
        Network wifi = ShadowNetwork.newInstance(1);
        Network mobile = ShadowNetwork.newInstance(2);
        // Every registered callback gets the same order: wifi up, mobile up, wifi down. That
        // leaves mobile as the one network with internet.
        for (ConnectivityManager.NetworkCallback callback : callbacks) {
            callback.onAvailable(wifi);
            callback.onAvailable(mobile);
            callback.onLost(wifi);
        }
        shadowOf(getMainLooper()).idle();
        assertEquals(Boolean.TRUE, online.getValue());
        // Once the last network is lost, the value must turn FALSE.
        for (ConnectivityManager.NetworkCallback callback : callbacks) callback.onLost(mobile);
        shadowOf(getMainLooper()).idle();
        assertEquals(Boolean.FALSE, online.getValue());
    }
}
