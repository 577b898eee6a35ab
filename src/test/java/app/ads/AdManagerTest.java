package app.ads;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdLoader;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activities.MainActivity;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A free user's interstitial comes after the fetched click count, and not again within the cooldown. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the purchase of the last test stays for the JVM
public class AdManagerTest {

    @After
    public void stop() {
        TestHost.stop();
    }

    @Test
    public void clickCountAndCooldown() throws InterruptedException {
        FirebaseRemoteConfig.setTestValue("lg_number_trigger_ads_android", "3");
        FirebaseRemoteConfig.setTestValue("lg_time_between_full_ads_android", "1");
        MainActivity main = TestHost.start();
        AdManager ads = AdManager.instance;
        BottomNavigationView bar = main.findViewById(R.id.nav_view);
        int[] tabs = {R.id.navigation_casts, R.id.navigation_remote};
        for (int i = 0; ads.clickCount < 3; i++) {
            int before = ads.clickCount;
            bar.setSelectedItemId(tabs[i % 2]);
            assertEquals(before + 1, ads.clickCount);
        }
        bar.setSelectedItemId(R.id.navigation_settings); // the 4th change asks for an ad and counts anew
        assertEquals(0, ads.clickCount);

        // No ad loaded (no fill): the offer stands in for it, unless the last one was under 1 s ago.
        assertEquals("proceed", interstitial(main, false));
        ads.updateLastShownTime(); // as ActionRunner does once the offer was shown
        assertEquals("closed", interstitial(main, false));
        assertEquals("proceed", interstitial(main, true));
        Thread.sleep(1000); // the app's clock is the real one
        assertEquals("proceed", interstitial(main, false));
    }

    /** A free user's start asks for the banner (no fill) and native ads; a premium user's for neither. */
    @Test
    public void freeUserGetsBannerAndNativeRequestsPremiumUserNone() throws Exception {
        FirebaseRemoteConfig.setTestValue("lg_enable_show_native_ads_android", "true");
        MainActivity main = TestHost.start();
        assertTrue(FirebaseAnalytics.events.contains("zz_admob_banner_failed")); // BannerAdListener heard the no fill
        assertNull(AdManager.instance.bannerView);
        assertEquals(1, AdLoader.requests.size());
        assertTrue(AdManager.instance.pendingListeners.isEmpty());

        TestHost.stop();
        BillingClient.addTestPurchase(BillingClient.ProductType.INAPP,
                new Purchase("{\"productId\":\"onetime\",\"purchaseState\":0,\"purchaseToken\":\"t\"}", ""));
        RemoteApplication.instance.getBillingClientLifecycle().refresh();
        FirebaseAnalytics.events.clear();
        main = TestHost.start();
        assertFalse(FirebaseAnalytics.events.contains("zz_admob_banner_failed"));
        assertEquals(1, AdLoader.requests.size());
        assertEquals(0, main.adsContainer.getChildCount());
    }

    /** What AdManager tells its caller when an interstitial is asked for now. */
    public static String interstitial(MainActivity main, boolean force) {
        String[] heard = {"nothing"};
        AdManager.instance.showInterstitial(main, force, new AdCallback() {
            @Override
            public void onAdProceed() {
                heard[0] = "proceed";
            }

            @Override
            public void onAdClosed() {
                heard[0] = "closed";
            }
        });
        return heard[0];
    }
}
