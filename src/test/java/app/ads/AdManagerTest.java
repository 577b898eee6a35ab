package app.ads;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.ui.activities.MainActivity;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;

/** Issue 11 job 3: a free user's interstitial comes after the fetched click count, and not again within the cooldown. */
@RunWith(RobolectricTestRunner.class)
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
