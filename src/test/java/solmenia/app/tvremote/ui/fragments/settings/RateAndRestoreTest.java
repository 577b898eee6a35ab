/*
 * Opens the Settings tab and checks two rows: the rate row starts an ACTION_VIEW intent on the
 * market URI for this package, and the restore row toasts that nothing was found until a
 * subscription purchase is added to BillingClient, after which it toasts that all were restored
 * and the upgrade row is hidden.
 */
package solmenia.app.tvremote.ui.fragments.settings;

import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.ui.activities.MainActivity;
import tv.remote.control.lg.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Settings' rate row opens the app's store page; restore purchases toasts what billing owns. */
@RunWith(RobolectricTestRunner.class)
public class RateAndRestoreTest {
    /**
     * Runs after the test so the next one starts a fresh host.
     */
    @After
    public void stop() {
        TestHost.stop();
    }

    @Test
    public void rateOpensTheStoreAndRestoreToastsWhatIsOwned() throws Exception {
        MainActivity main = TestHost.start();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_settings);
        SettingsFragment settings = (SettingsFragment) TestHost.shown(main);

        // thirdButton is the rate row; getNextStartedActivity returns the intent Robolectric
        // recorded for the click.
        settings.binding.thirdButton.performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());

        settings.binding.fourthButton.performClick();
        // The billing answer and its toast are handled on the main looper, so it is idled before
        // reading the latest toast.
        shadowOf(getMainLooper()).idle();
        assertEquals(main.getString(R.string.no_purchases_found), ShadowToast.getTextOfLatestToast());

        // A SUBS purchase with purchaseState 0 makes the second restore find something owned.
        BillingClient.addTestPurchase(BillingClient.ProductType.SUBS,
                new Purchase("{\"productId\":\"sub.monthly\",\"purchaseState\":0,\"purchaseToken\":\"m\"}", ""));
        settings.binding.fourthButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(main.getString(R.string.all_purchases_restored), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, settings.binding.sixthButton.getVisibility()); // no upgrade row for premium
    }
}
