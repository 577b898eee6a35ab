package solmenia.app.tvremote.ui.activities;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ads.AccountInfo;
import app.ads.AdManagerTest;
import solmenia.app.tvremote.TestHost;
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

    @After
    public void stopService() {
        TestHost.stop();
    }

    @Test
    public void freeUserGetsTheUpgradeScreenUntilATestPurchase() throws Exception {
        MainActivity main = TestHost.start();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Billing answered unpaid: a second after start the upgrade page opens, the design
        // remote_config_defaults gives (lg_upgrade_design_type_use_android = 1) picking the plan list.
        assertFalse(AccountInfo.hasPremium());
        assertEquals(1L, RemoteConfigHolder.getInstance().upgradeDesignType);
        Intent upgrade = shadowOf(main).getNextStartedActivity();
        assertEquals(UpgradePremiumOptionsActivity.class.getName(), upgrade.getComponent().getClassName());
        assertTrue(main.menuUpgrade.isVisible());
        // LaunchAdsActivity's in-app review request went through and was logged (FirebaseAnalytics stand-in).
        assertTrue(FirebaseAnalytics.events.toString(), FirebaseAnalytics.events.contains("zz_review_inapp_completed"));
        // A full-screen ad is due for a free user: none loaded (no fill), so remote config's
        // showIapWhenAdsFail sends the caller on to the upgrade offer.
        assertEquals("proceed", AdManagerTest.interstitial(main, true));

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
        // The user comes back to the main screen (it pauses and resumes).
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        main.requirePremium();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.menuUpgrade.isVisible());
        assertEquals(0, main.adsContainer.getChildCount());
        assertEquals("closed", AdManagerTest.interstitial(main, true)); // no ad and no offer for premium
    }
}
