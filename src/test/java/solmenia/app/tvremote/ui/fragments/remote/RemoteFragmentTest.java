package solmenia.app.tvremote.ui.fragments.remote;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.WebOSTVService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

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
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solmenia.app.tvremote.TestHost.await;

/** Issue 5: with a stand-in LG webOS TV connected through the picker, the Remote tab's keys reach it. */
@RunWith(RobolectricTestRunner.class)
public class RemoteFragmentTest {
    private final RemoteConfigHolder config = RemoteConfigHolder.getInstance();
    private final boolean forceUpgrade = config.forceUpgrade;
    private final boolean preferAdmob = config.preferAdmobOverIap;
    private MainActivity main;
    private DeviceService tv;

    @After
    public void tearDown() {
        config.forceUpgrade = forceUpgrade;
        config.preferAdmobOverIap = preferAdmob;
        CastSession.disconnect();
        DeviceListDialogTest.stop();
    }

    /** Start, connect a webOS stand-in through the picker, open the Remote tab; returns the LG remote shown. */
    private ViewBindingBase remoteOfConnectedTv(String ip) {
        main = TestHost.start();
        ConnectableDevice device = DeviceListDialogTest.webOsTv(ip, "Den TV " + ip);
        tv = device.getServiceByName(WebOSTVService.ID);
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), "Den TV " + ip);
        tv.sentCommands.clear(); // the Apps tab asked for the launch points
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_remote);
        RemoteFragment remote = (RemoteFragment) TestHost.shown(main);
        ViewBindingBase lg = remote.binding.thirdView;
        assertEquals(View.VISIBLE, lg.getRoot().getVisibility());
        assertEquals(View.GONE, remote.binding.firstView.getRoot().getVisibility());
        return lg;
    }

    @Test
    public void dpadKeysReachTheConnectedTv() {
        ViewBindingBase lg = remoteOfConnectedTv("127.0.0.5");
        lg.btnUp.performClick();
        lg.btnEnter.performClick();
        assertEquals(java.util.Arrays.asList("up", "ok"), tv.sentCommands);
    }

    @Test
    public void touchpadTapOpensUpgradeInsteadOfKeyForFreeUser() {
        ViewBindingBase lg = remoteOfConnectedTv("127.0.0.6");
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
        assertFalse(tv.sentCommands.contains("ok"));
    }

    /** LG's touchpad (SwipeActionHandler 0): a swipe sends its direction through Connect SDK's key control. */
    @Test
    public void touchpadSwipeReachesTheConnectedTv() {
        ViewBindingBase lg = remoteOfConnectedTv("127.0.0.9");
        TestHost.swipeLeft(lg.touchpadView);
        assertEquals(java.util.Arrays.asList("left"), tv.sentCommands);
    }

    /** While the remote shows, StatusPollTask reports each second how many keys were pressed and which remote shows (LG's, the third). */
    @Test
    public void statusPollReportsTheKeysPressedAndTheRemoteShown() throws Exception {
        ViewBindingBase lg = remoteOfConnectedTv("127.0.0.8");
        lg.btnUp.performClick();
        lg.btnVolUp.performClick();
        lg.btnEnter.performClick();
        TestHost.await(() -> KeyCodeSender.pressCount == 3);
        assertEquals(2, KeyCodeSender.selectedLayout);
    }

    /**
     * Issue 3: on a screen 240 dp wide (mdpi, 1 px a dp) the LG remote's touchpad takes the width and its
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
