package solmenia.app.tvremote.ui.fragments.remote;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.connectsdk.device.ConnectableDevice;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import app.ads.RemoteConfigHolder;
import app.binding.ViewBindingBase;
import app.cast.CastSession;
import app.remote.ui.DeviceListDialogTest;
import sender.KeyCodeSender;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.ui.activities.MainActivity;
import standin.WebOsTv;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solmenia.app.tvremote.TestHost.await;

/** With a stand-in LG webOS TV connected through the picker, the Remote tab's keys reach it. */
@RunWith(RobolectricTestRunner.class)
public class RemoteFragmentTest {
    private final RemoteConfigHolder config = RemoteConfigHolder.getInstance();
    private final boolean forceUpgrade = config.forceUpgrade;
    private final boolean preferAdmob = config.preferAdmobOverIap;
    private MainActivity main;
    private WebOsTv tv;

    @After
    public void tearDown() throws InterruptedException {
        config.forceUpgrade = forceUpgrade;
        config.preferAdmobOverIap = preferAdmob;
        // Leaving the Remote tab pauses its StatusPollTask timer, which would otherwise go on reporting into the next test.
        if (main != null) ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_casts);
        shadowOf(Looper.getMainLooper()).idle();
        CastSession.disconnect();
        DeviceListDialogTest.stop();
        DeviceListDialogTest.stopWebOsTv(tv);
    }

    /** Start, connect a webOS stand-in through the picker, open the Remote tab; returns the LG remote shown. */
    private ViewBindingBase remoteOfConnectedTv() throws InterruptedException {
        main = TestHost.start();
        TestHost.settle(main);
        tv = DeviceListDialogTest.startWebOsTv();
        ConnectableDevice device = DeviceListDialogTest.webOsTv("127.0.0.1", "Den TV");
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), "Den TV");
        TestHost.await(device::isConnected);
        TestHost.await(() -> tv.received.contains("ssap://com.webos.applicationManager/listLaunchPoints"));
        tv.received.clear(); // the Apps tab asked for the launch points
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_remote);
        RemoteFragment remote = (RemoteFragment) TestHost.shown(main);
        ViewBindingBase lg = remote.binding.thirdView;
        assertEquals(View.VISIBLE, lg.getRoot().getVisibility());
        assertEquals(View.GONE, remote.binding.firstView.getRoot().getVisibility());
        return lg;
    }

    @Test
    public void dpadHomeBackAndMediaKeysReachTheConnectedTv() throws InterruptedException {
        ViewBindingBase lg = remoteOfConnectedTv();
        FirebaseAnalytics.events.clear();
        lg.btnUp.performClick();
        lg.btnEnter.performClick();
        // Keys go over the pointer input socket the TV names.
        TestHost.await(() -> tv.received.size() == 3);
        assertEquals(java.util.Arrays.asList("ssap://com.webos.service.networkinput/getPointerInputSocket",
                "type:button\nname:UP\n\n", "type:button\nname:ENTER\n\n"), tv.received);
        // Home and back go the same way, the media keys as media.controls requests; webOS has no record key.
        for (View key : java.util.Arrays.asList(lg.btnHome, lg.btnBackMouse, lg.btnPlay, lg.btnPause, lg.btnStop, lg.btnRewind, lg.btnFwd,
                lg.btnRecord)) {
            key.performClick();
        }
        TestHost.await(() -> tv.received.size() == 10);
        assertTrue(tv.received.containsAll(java.util.Arrays.asList("type:button\nname:HOME\n\n", "type:button\nname:BACK\n\n",
                "ssap://media.controls/play", "ssap://media.controls/pause", "ssap://media.controls/stop", "ssap://media.controls/rewind",
                "ssap://media.controls/fastForward")));
        // Each press is logged as its zz_tap_* event.
        assertEquals(java.util.Arrays.asList("zz_tap_up", "zz_tap_select", "zz_tap_home", "zz_tap_back", "zz_tap_play", "zz_tap_pause",
                "zz_tap_stop", "zz_tap_rewind", "zz_tap_forward", "zz_tap_record"), FirebaseAnalytics.events);
    }

    @Test
    public void touchpadTapOpensUpgradeInsteadOfKeyForFreeUser() throws InterruptedException {
        ViewBindingBase lg = remoteOfConnectedTv();
        config.forceUpgrade = true;
        config.preferAdmobOverIap = false;
        while (shadowOf(main).getNextStartedActivity() != null) { }

        long t = SystemClock.uptimeMillis();
        lg.touchpadView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        lg.touchpadView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();

        Intent upgrade = shadowOf(main).getNextStartedActivity();
        assertNotNull(upgrade);
        assertTrue(upgrade.getComponent().getClassName(), upgrade.getComponent().getClassName().contains("UpgradePremium"));
        assertFalse(tv.received.contains("type:button\nname:ENTER\n\n"));
    }

    /**
     * LG's touchpad (SwipeActionHandler 0), chosen through its segment: a swipe sends its direction through Connect SDK's key
     * control; its exit key goes back to the keys.
     */
    @Test
    public void touchpadSwipeReachesTheConnectedTv() throws InterruptedException {
        ViewBindingBase lg = remoteOfConnectedTv();
        lg.segmentedType.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lg.touchpadView.isShown());
        TestHost.swipeLeft(lg.touchpadView);
        TestHost.await(() -> tv.received.size() == 2);
        assertEquals("type:button\nname:LEFT\n\n", tv.received.get(1));
        lg.btnExitTouchpad.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lg.touchpadView.isShown());
        assertTrue(lg.btnUp.isShown());
    }

    /** While the remote shows, StatusPollTask reports each second how many keys were pressed and which remote shows (LG's, the third). */
    @Test
    public void statusPollReportsTheKeysPressedAndTheRemoteShown() throws Exception {
        ViewBindingBase lg = remoteOfConnectedTv();
        lg.btnUp.performClick();
        lg.btnVolUp.performClick();
        lg.btnEnter.performClick();
        TestHost.await(() -> KeyCodeSender.pressCount == 3);
        assertEquals(2, KeyCodeSender.selectedLayout);
    }

    /**
     * On a screen 240 dp wide (mdpi, 1 px a dp) the LG remote's touchpad takes the width and its
     * D-pad the width less 120 dp, 3:4 inside its 10 dp margins (RemoteLayoutListener2); once the screen is
     * 300 dp wide they are sized again (RemoteLayoutListener), the touchpad to its 260 dp cap.
     */
    @Test
    @Config(qualifiers = "w240dp-h640dp-mdpi")
    public void touchpadAndDpadFollowTheScreenSize() throws InterruptedException {
        main = TestHost.start();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_remote);
        ViewBindingBase lg = ((RemoteFragment) TestHost.shown(main)).binding.thirdView;
        await(() -> lg.touchpadView.getLayoutParams().width == 240);
        assertEquals(120, lg.dpadView.getLayoutParams().width);
        assertEquals(163, lg.dpadView.getLayoutParams().height);

        RuntimeEnvironment.setQualifiers("+w300dp");
        ((ShadowViewRootImpl) Shadow.extract(ReflectionHelpers.callInstanceMethod(main.getWindow().getDecorView(), "getViewRootImpl")))
                .callDispatchResized(); // the window takes the screen's new size, as on a resize
        await(() -> lg.touchpadView.getLayoutParams().width == 260);
        assertEquals(180, lg.dpadView.getLayoutParams().width);
        assertEquals(243, lg.dpadView.getLayoutParams().height);
    }
}
