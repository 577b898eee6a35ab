package solmenia.app.tvremote.ui.activities;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ads.AccountInfo;
import solmenia.app.tvremote.AppStart;
import app.ads.RemoteConfigHolder;
import solmenia.app.tvremote.application.RemoteApplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A free user is sent to the upgrade screen; only a purchase the test adds lets the gate through. */
@RunWith(RobolectricTestRunner.class)
public class PremiumGateTest {

    @Before
    public void freshProcess() {
        // Billing's test purchases, the premium state and the logged events live for the whole JVM.
        BillingClient.clearTestPurchases();
        AccountInfo.instance = null;
        FirebaseAnalytics.events.clear();
    }

    @After
    public void stopService() {
        AppStart.stop();
    }

    @Test
    public void freeUserGetsTheUpgradeScreenUntilATestPurchase() throws Exception {
        ActivityController<MainActivity> controller = AppStart.start();
        MainActivity main = controller.get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Billing answered unpaid: a second after start the upgrade page opens, the design
        // remote_config_defaults gives (lg_upgrade_design_type_use_android = 1) picking the plan list.
        assertFalse(AccountInfo.hasPremium());
        assertEquals(1L, RemoteConfigHolder.getInstance().upgradeDesignType);
        Intent upgrade = shadowOf(main).getNextStartedActivity();
        assertEquals(UpgradePremiumOptionsActivity.class.getName(), upgrade.getComponent().getClassName());
        assertTrue(main.menuUpgrade.isVisible());
        assertTrue(FirebaseAnalytics.events.toString(), FirebaseAnalytics.events.stream().anyMatch(e -> e.startsWith("zz_")));

        // The user leaves it without buying: the gate still sends them back to it.
        shadowOf(main).receiveResult(upgrade, Activity.RESULT_CANCELED, null);
        main.requirePremium();
        assertEquals(UpgradePremiumOptionsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).receiveResult(upgrade, Activity.RESULT_CANCELED, null);

        // Only the test's own purchase makes the user premium: the gate lets the action through,
        // and on return the ads row and the upgrade item are gone.
        BillingClient.addTestPurchase(BillingClient.ProductType.INAPP,
                new Purchase("{\"productId\":\"onetime\",\"purchaseState\":0,\"purchaseToken\":\"t\"}", ""));
        RemoteApplication.instance.getBillingClientLifecycle().refresh();
        shadowOf(getMainLooper()).idle();
        assertTrue(AccountInfo.hasPremium());
        controller.pause().resume();
        main.requirePremium();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.menuUpgrade.isVisible());
        assertEquals(0, main.adsContainer.getChildCount());
    }
}
