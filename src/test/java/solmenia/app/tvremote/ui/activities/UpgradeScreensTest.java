package solmenia.app.tvremote.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.ads.AccountInfo;
import solmenia.app.tvremote.TestHost;
import tv.remote.control.lg.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11 job 1: remote config's design type picks the upgrade screen; its plans show prices, continue buys the chosen one (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class UpgradeScreensTest {
    @After
    public void stop() {
        TestHost.stop();
    }

    /** The upgrade page the app opens a second after start, with the fetched design type. */
    private static <T extends Activity> T upgradeScreen(String design, Class<T> screen) {
        FirebaseRemoteConfig.setTestValue("lg_upgrade_design_type_use_android", design);
        MainActivity main = TestHost.start();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void buys(View continueButton, String product) {
        continueButton.performClick();
        shadowOf(getMainLooper()).idle(); // the purchase screen is left without buying
        List<String> flows = BillingClient.launchedFlows;
        assertEquals(product, flows.get(flows.size() - 1));
        assertFalse(AccountInfo.hasPremium());
    }

    private static void closes(Activity screen, View close) {
        close.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void planListScreen() {
        UpgradePremiumOptionsActivity options = upgradeScreen("1", UpgradePremiumOptionsActivity.class);
        assertTrue(options.binding.textviewPriceTrial.getText().toString().contains("$4.99"));
        assertTrue(options.binding.textviewPriceLifetime.getText().toString().contains("$9.99"));
        buys(options.binding.continueButton, "sub.yearly.trial"); // preselected
        options.binding.monthlyButton.performClick();
        buys(options.binding.continueButton, "sub.monthly");
        options.binding.lifetimeButton.performClick();
        buys(options.binding.continueButton, "onetime");
        closes(options, options.binding.closeButton);
    }

    @Test
    public void switchScreen() {
        UpgradePremiumSwitchActivity upgrade = upgradeScreen("2", UpgradePremiumSwitchActivity.class);
        assertEquals(upgrade.getString(R.string.price_monthly_switch, "$4.99"), upgrade.binding.priceView.getText().toString());
        buys(upgrade.binding.continueButton, "sub.monthly");
        upgrade.binding.autoRenewSwitch.setChecked(true);
        buys(upgrade.binding.continueButton, "sub.yearly.trial");
        closes(upgrade, upgrade.binding.closeButton);
    }

    @Test
    public void classicScreen() {
        UpgradePremiumActivity upgrade = upgradeScreen("0", UpgradePremiumActivity.class);
        assertEquals("$9.99", upgrade.binding.priceOnetimeText.getText().toString());
        buys(upgrade.findViewById(R.id.btn_monthly), "sub.monthly");
        buys(upgrade.findViewById(R.id.btn_onetime), "onetime");
        closes(upgrade, upgrade.findViewById(R.id.btn_close));
    }
}
