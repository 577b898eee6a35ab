/*
 * Drives the app under Robolectric against a local ADB daemon served by AdbTv on port 5555, whose
 * received list records the commands it gets, in order. pick starts the app and taps a TV in the
 * picker; connect starts the daemon first and waits for the shell to open and the package listing,
 * so later indexes into received start after those two entries. until bridges the real-time ADB
 * threads and the paused main looper, and tearDown disconnects the cast session and stops the
 * picker and daemon between tests.
 */
package app.firetv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DIALService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.ads.UiHelpers;
import app.binding.RemoteControlBinding2;
import app.cast.CastSession;
import app.remote.ui.DeviceListDialogTest;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.models.FireTVApp;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.apps.AppsFragment;
import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment;
import standin.AdbTv;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A Fire TV: the picker connects it over ADB (the stand-in daemon on 5555, as AdbShell fixes it). */
@RunWith(RobolectricTestRunner.class)
public class FireTvTest {
    private AdbTv tv;
    private MainActivity main;

    @After
    public void tearDown() throws Exception {
        CastSession.disconnect();
        DeviceListDialogTest.stop();
        // tv stays null in the test where nothing listens, so it is stopped only when it was
        // created.
        if (tv != null) tv.stop();
    }

    /** Runs the main looper, its clock 100 ms a step, while the ADB threads work, until done. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // At most 300 steps, about 6 s of real sleep and 30 s of looper time, after which the
        // assertion below fails the test.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Advancing the shadow clock lets posted callbacks and delayed timers on the main
            // thread run while the ADB threads progress in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the program and taps a Fire TV (an Amazon DIAL device at 127.0.0.1) in the picker. */
    private void pick() {
        main = TestHost.start();
        ConnectableDevice fire = new ConnectableDevice("127.0.0.1", "Fire TV Stick", "AFTMM", "AFTMM");
        fire.setManufacturer("Amazon");
        fire.addService(new DIALService());
        // Registering with DiscoveryManager puts the device in the picker, so tapRow can find it
        // by its friendly name.
        DiscoveryManager.getInstance().addDevice(fire);
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), "Fire TV Stick");
    }

    private void connect() throws Exception {
        // The daemon must already listen before the row is tapped, so the first connection attempt
        // finds it.
        tv = new AdbTv(5555);
        pick();
        // The waiting dialog shown while connecting; it must be closed once the package listing
        // was asked for.
        Dialog waiting = UiHelpers.dialog;
        assertTrue(ShadowDialog.getShownDialogs().contains(waiting));
        until(() -> FireTvAppRegistry.shellWriter != null && tv.received.contains("pm list package -3"));
        assertFalse(waiting.isShowing());
    }

    @Test
    public void pickerConnectsOverAdb() throws Exception {
        connect();
        assertEquals("Fire TV Stick", main.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("shell:", "pm list package -3"), tv.received);
        assertFalse(ShadowDialog.getShownDialogs().contains(main.allowanceDialog));
    }

    @Test
    public void appsTabListsThePackagesAndATapLaunchesOne() throws Exception {
        connect();
        AppsFragment apps = (AppsFragment) TestHost.shown(main);
        until(() -> apps.getViewModel().displayItems.size() == 3);
        RecyclerView grid = apps.getBinding().recyclerView;
        // Measuring and laying out the grid at a phone size creates view holders, without which
        // findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Netflix", ((FireTVApp) apps.getViewModel().displayItems.get(1)).getName()); // from raw/firetvapps
        assertEquals("com.example.weather.tv", ((FireTVApp) apps.getViewModel().displayItems.get(2)).getPackageName());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        until(() -> tv.received.contains("am start -a android.intent.action.VIEW -d 'amzn://apps/android?p=com.netflix.ninja'"));
    }

    @Test
    public void remoteKeysSendTheirKeyEvents() throws Exception {
        connect();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_remote);
        RemoteControlBinding2 fire = ((RemoteFragment) TestHost.shown(main)).binding.secondView;
        assertEquals(View.VISIBLE, fire.getRoot().getVisibility());
        FirebaseAnalytics.events.clear();
        for (View key : Arrays.asList(fire.buttonBack, fire.buttonSelect, fire.buttonHome, fire.buttonMenu, fire.buttonRewind,
                fire.buttonPlayPause, fire.buttonForward, fire.buttonLeft, fire.buttonRight, fire.buttonUp, fire.buttonDown)) key.performClick();
        int[] codes = {4, 23, 3, 82, 89, 85, 90, 21, 22, 19, 20}; // KeyEvent.KEYCODE_BACK, DPAD_CENTER, HOME, ...
        // Two setup commands come first, so the eleven key events fill indexes 2 to 12.
        until(() -> tv.received.size() == 2 + codes.length);
        for (int i = 0; i < codes.length; i++) assertEquals("input keyevent " + codes[i], tv.received.get(2 + i));
        // Each press is logged as its zz_tap_* event.
        assertEquals(Arrays.asList("zz_tap_back", "zz_tap_select", "zz_tap_home", "zz_tap_menu", "zz_tap_rewind", "zz_tap_play_pause", "zz_tap_forward",
                "zz_tap_left", "zz_tap_right", "zz_tap_up", "zz_tap_down"), FirebaseAnalytics.events.stream().filter(e -> e.startsWith("zz_tap_")).collect(Collectors.toList()));
    }

    /** Fire TV's touchpad (SwipeActionHandler 1): a swipe goes as its ADB key event. */
    @Test
    public void touchpadSwipeSendsItsKeyEvent() throws Exception {
        connect();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_remote);
        TestHost.swipeLeft(((RemoteFragment) TestHost.shown(main)).binding.secondView.viewSwipe);
        // A left swipe maps to 21, the same code the left key sends.
        until(() -> tv.received.contains("input keyevent 21"));
    }

    @Test
    public void typedAndSpokenTextGoAsInputText() throws Exception {
        connect();
        EditText field = TestHost.keyboard(main);
        field.setText("h");
        field.setText("h'");
        field.setText("h");
        until(() -> tv.received.size() == 5);
        // Each setText sends only what changed: an added character as quoted input text, a quote
        // being closed, escaped with a backslash and reopened for the shell, and a removed
        // character as key event 67.
        assertEquals(Arrays.asList("input text 'h'", "input text ''\\'''", "input keyevent 67"), tv.received.subList(2, 5));

        // Voice, by the toolbar item: an empty result sends nothing; what was heard goes the same way.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        // The started-activity queue was drained just before, so each getNextStartedActivity
        // returns the intent the voice item launched, and its result is fed straight back as
        // recognized text.
        for (String heard : Arrays.asList("", "hi")) {
            TestHost.tapRemoteToolbarItem(main, R.id.action_voice);
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(heard))));
        }
        // Only one more command arrives, since the empty result sent nothing.
        until(() -> tv.received.size() == 6);
        assertEquals("input text 'hi'", tv.received.get(5));
    }

    @Test
    public void tvThatDoesNotAnswerGivesUpAfterThreeRetries() throws Exception {
        // Without an AdbTv nothing accepts the connection, so the app keeps retrying while until
        // advances the clock.
        pick(); // nothing listens on 5555
        until(() -> main.allowanceDialog != null && main.allowanceDialog.isShowing());
        // Waits until the allowance dialog's positive button label takes the "OK (" form.
        until(() -> main.allowanceDialog.getButton(Dialog.BUTTON_POSITIVE).getText().toString().startsWith("OK ("));
        // Giving up opens the ADB tutorial fragment, found by its tag.
        until(() -> main.getSupportFragmentManager().findFragmentByTag("Tutorial_ADB_Fragment") != null);
        assertFalse(main.allowanceDialog.isShowing());
        assertFalse(UiHelpers.dialog.isShowing());
        // No shell stream was ever opened.
        assertEquals(null, FireTvAppRegistry.shellWriter);
    }
}
