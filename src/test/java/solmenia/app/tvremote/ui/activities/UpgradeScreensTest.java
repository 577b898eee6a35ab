/*
 * Checks that the remote-config design value picks which upgrade screen opens, and that its plan
 * controls start the right purchase. upgradeScreen sets the value, starts the main activity,
 * advances the main looper by one second and builds whichever activity was launched, after
 * checking it is the expected class. Each test checks its visible controls with onScreen, clicks
 * plans and the buy control through buys, then ends with closes. buys reads only the newest
 * product id in BillingClient.launchedFlows, so every call checks just the plan chosen before it.
 */
package solmenia.app.tvremote.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

/** Remote config's design type picks the upgrade screen; its plans show prices, continue buys the chosen one (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class UpgradeScreensTest {
    @After
    public void stop() {
        TestHost.stop();
    }

    /** The upgrade page the app opens a second after start, with the fetched design type. */
    private static <T extends Activity> T upgradeScreen(String design, Class<T> screen) {
        // Set before the main activity starts so the launch that follows sees it; the tests use
        // "0", "1" and "2" for the classic, plan-list and switch screens.
        FirebaseRemoteConfig.setTestValue("lg_upgrade_design_type_use_android", design);
        MainActivity main = TestHost.start();
        // One virtual second lets the delayed launch run; with less, getNextStartedActivity can
        // return null and getComponent then throws.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume on an instance built from the captured intent, so
        // its binding views exist and the intent's extras reach it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Each view shows its word or image, whole within the window, where a user can see and press it. */
    public static void onScreen(View... views) {
        // Drains pending main-looper work first so layout and posted text updates are in place
        // before anything is measured.
        shadowOf(getMainLooper()).idle();
        for (View v : views) {
            Rect r = new Rect();
            // The visible rectangle must have the view's full width and height, so a view clipped
            // by the window or a scrolling parent fails, as does a view whose ancestor is hidden.
            assertTrue(v.toString(), v.isShown() && v.getGlobalVisibleRect(r) && r.height() == v.getHeight() && r.width() == v.getWidth());
            // Any view that is not a TextView is cast to ImageView, so only text and image views
            // may be passed here.
            assertTrue(v.toString(), v instanceof TextView ? ((TextView) v).length() > 0 : ((ImageView) v).getDrawable() != null);
        }
    }

    private static void buys(View continueButton, String product) {
        continueButton.performClick();
        shadowOf(getMainLooper()).idle(); // the purchase screen is left without buying
        // Flows are recorded in launch order, so the last entry is the one this click started; an
        // empty list makes get(-1) throw.
        List<String> flows = BillingClient.launchedFlows;
        assertEquals(product, flows.get(flows.size() - 1));
        // The flow is never completed, so premium must still be off: launching a purchase alone
        // grants nothing.
        assertFalse(AccountInfo.hasPremium());
    }

    private static void closes(Activity screen, View close) {
        close.performClick();
        // Close finishes the screen with RESULT_OK, not a cancelled result.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void planListScreen() {
        UpgradePremiumOptionsActivity options = upgradeScreen("1", UpgradePremiumOptionsActivity.class);
        onScreen(options.binding.trialButton, options.binding.monthlyButton, options.binding.lifetimeButton, options.binding.textviewPriceLifetime,
                options.binding.continueButton, options.binding.closeButton);
        assertTrue(options.binding.textviewPriceTrial.getText().toString().contains("$4.99"));
        assertTrue(options.binding.textviewPriceLifetime.getText().toString().contains("$9.99"));
        // With nothing tapped yet, continue must buy the yearly trial.
        buys(options.binding.continueButton, "sub.yearly.trial"); // preselected
        options.binding.monthlyButton.performClick(); // outlines its own row, not lifetime's
        // The selection outline sits on each button's parent row, so the backgrounds of the
        // parents are compared, not of the buttons.
        assertEquals(R.drawable.background_iap_selected_rounded, shadowOf(((View) options.binding.monthlyButton.getParent()).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.background_iap_unselected_rounded, shadowOf(((View) options.binding.lifetimeButton.getParent()).getBackground()).getCreatedFromResId());
        buys(options.binding.continueButton, "sub.monthly");
        options.binding.lifetimeButton.performClick();
        buys(options.binding.continueButton, "onetime");
        closes(options, options.binding.closeButton);
    }

    @Test
    public void switchScreen() {
        UpgradePremiumSwitchActivity upgrade = upgradeScreen("2", UpgradePremiumSwitchActivity.class);
        onScreen(upgrade.binding.priceView, upgrade.binding.titleView, upgrade.binding.continueButton, upgrade.binding.closeButton);
        // The whole price text must equal the price_monthly_switch string formatted with the
        // monthly price.
        assertEquals(upgrade.getString(R.string.price_monthly_switch, "$4.99"), upgrade.binding.priceView.getText().toString());
        // With the auto-renew switch off continue buys the monthly plan; turning it on changes the
        // product to the yearly trial.
        buys(upgrade.binding.continueButton, "sub.monthly");
        upgrade.binding.autoRenewSwitch.setChecked(true);
        buys(upgrade.binding.continueButton, "sub.yearly.trial");
        closes(upgrade, upgrade.binding.closeButton);
    }

    @Test
    public void classicScreen() {
        UpgradePremiumActivity upgrade = upgradeScreen("0", UpgradePremiumActivity.class);
        onScreen(upgrade.findViewById(R.id.btn_trial), upgrade.findViewById(R.id.btn_monthly), upgrade.findViewById(R.id.btn_onetime),
                upgrade.binding.priceOnetimeText, upgrade.binding.closeButton);
        assertEquals("$9.99", upgrade.binding.priceOnetimeText.getText().toString());
        // The classic screen has no continue step: each plan button starts its own purchase when
        // clicked.
        buys(upgrade.findViewById(R.id.btn_monthly), "sub.monthly");
        buys(upgrade.findViewById(R.id.btn_onetime), "onetime");
        closes(upgrade, upgrade.findViewById(R.id.btn_close));
    }
}
