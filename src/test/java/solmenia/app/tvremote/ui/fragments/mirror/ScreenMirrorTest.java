/*
 * Robolectric tests of the screen mirroring screen opened from the Casts hub. They cover switching
 * between direct, web and Miracast modes, streaming MJPEG to a connected TV after capture is
 * granted, stopping, sending a scanned code through the web relay, and a refused capture. Before
 * each test a loopback relay is started with its URL in the mirror.relay.url property, analytics
 * events are cleared, and a webOS TV is started. After each test the cast session, host, relay
 * socket, relay and TV are shut down in that order. Four of the five tests go through
 * startMirrorAndAnswerCapture, which connects a device, picks a mode, taps Start and answers the
 * capture request.
 */
package solmenia.app.tvremote.ui.fragments.mirror;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.CastService;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.WebOSTVService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.client.android.Intents;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import app.cast.CastSession;
import remote.SocketHolder;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.activities.UpgradeScreensTest;
import solmenia.app.tvremote.ui.fragments.casts.CastsFragment;
import app.remote.ui.DeviceListDialogTest;
import standin.MirrorRelay;
import standin.WebOsTv;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Casts hub's Screen mirror tile and its mode switch. */
@RunWith(RobolectricTestRunner.class)
public class ScreenMirrorTest {
    /**
     * Created in loopbackRelay and stopped in stop, so each test has its own relay and TV.
     */
    private MirrorRelay relay;
    private WebOsTv webOs;

    @Before
    public void loopbackRelay() throws Exception {
        // The web-mirror relay the screen connects to (mirror.relay.url), and the webOS TV the tests connect.
        relay = new MirrorRelay();
        // Set before the activity starts so that the screen reads this test's relay URL.
        System.setProperty("mirror.relay.url", relay.url());
        // Events are a shared list, so clearing it keeps the event check in modeSwitch to this
        // test's events.
        FirebaseAnalytics.events.clear();
        webOs = DeviceListDialogTest.startWebOsTv();
    }

    @After
    public void stop() throws Exception {
        CastSession.disconnect();
        TestHost.stop();
        // The next test's screen connects to its own relay.
        if (SocketHolder.instance != null) SocketHolder.instance.getSocket().close();
        // The holder is static, so nulling it stops the next test from finding the closed socket.
        SocketHolder.instance = null;
        relay.stop();
        DeviceListDialogTest.stopWebOsTv(webOs);
    }

    @Test
    public void modeSwitchStoresTheModeAndShowsItsSteps() {
        MainActivity main = TestHost.start();
        TestHost.settle(main);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_casts);
        // Confirms the navigation switch shows the hub before the mirror tile is looked up in its
        // view.
        assertTrue(TestHost.shown(main) instanceof CastsFragment);
        TestHost.shown(main).requireView().findViewById(R.id.btn_mirror).performClick();
        ScreenMirrorFragment mirror = (ScreenMirrorFragment) TestHost.shown(main);
        UpgradeScreensTest.onScreen(mirror.binding.directRadio, mirror.binding.webRadio, mirror.binding.miracastRadio, mirror.binding.secondButton);
        assertEquals(main.getString(R.string.start), mirror.binding.secondButton.getText().toString());

        mirror.requireView().findViewById(R.id.radio_miracast).performClick();
        // Each mode stores its own value in CastSession.retryCount: Miracast 3, web 2 and direct
        // 1, as these checks trace.
        assertEquals(3, CastSession.retryCount);
        // Miracast and web both show the web container; only direct hides it.
        assertEquals(View.VISIBLE, mirror.binding.webContainer.getVisibility());
        // The steps are compared as plain text, with steps() removing the string resource's HTML.
        assertEquals(steps(main, R.string.steps_miracast), mirror.binding.stepsText.getText().toString());

        mirror.requireView().findViewById(R.id.radio_web).performClick();
        assertEquals(2, CastSession.retryCount);
        assertEquals(View.VISIBLE, mirror.binding.webContainer.getVisibility());
        assertEquals(steps(main, R.string.steps_web), mirror.binding.stepsText.getText().toString());

        mirror.requireView().findViewById(R.id.radio_direct).performClick();
        assertEquals(1, CastSession.retryCount);
        assertEquals(View.GONE, mirror.binding.webContainer.getVisibility());
        assertEquals(steps(main, R.string.steps_direct), mirror.binding.stepsText.getText().toString());
        // containsAll ignores order and extra events; the message prints the whole list on
        // failure.
        assertTrue(FirebaseAnalytics.events.toString(), FirebaseAnalytics.events.containsAll(java.util.Arrays.asList(
                "zz_open_screen_mirroring_fragment", "zz_switch_miracast", "zz_switch_web_mirror", "zz_switch_direct_mirror")));
    }

    /** The start button (btn_start) asks for screen capture; once granted, the webOS TV is shown the phone's MJPEG stream. */
    @Test
    public void startStreamsTheScreenToTheTv() throws Exception {
        MainActivity main = startMirrorAndAnswerCapture(new WebOSTVService(), R.id.radio_direct, Activity.RESULT_OK);
        String port = ":" + main.getResources().getInteger(R.integer.server_port);
        // The TV's media viewer was opened at the stream.
        TestHost.await(() -> webOs.received.stream().anyMatch(r -> r.startsWith("ssap://media.viewer/open ")));
        String shown = null;
        for (String r : webOs.received) if (r.startsWith("ssap://media.viewer/open ")) shown = new JSONObject(r.substring(25)).getString("target");
        // String.valueOf keeps the message printable if no open request held a target.
        assertTrue(String.valueOf(shown), shown.startsWith("http://") && shown.endsWith(port + "/stream.mjpeg"));
        assertEquals(main.getString(R.string.stop), ((ScreenMirrorFragment) TestHost.shown(main)).binding.secondButton.getText().toString());
        // The TV fetched the stream: its first multipart part, a JPEG frame.
        TestHost.await(() -> !webOs.fetched.isEmpty());
        DeviceService.Fetch frame = webOs.fetched.get(0);
        // A multipart/x-mixed-replace response is an MJPEG stream, and its first part must be
        // image/jpeg.
        assertTrue(frame.toString(), frame.type().startsWith("multipart/x-mixed-replace; boundary=") && "image/jpeg".equals(frame.part()));
        // FF D8 is the JPEG start-of-image marker; masking with 0xff compares the signed bytes as
        // unsigned.
        assertTrue((frame.body()[0] & 0xff) == 0xFF && (frame.body()[1] & 0xff) == 0xD8);
    }

    /** A Chromecast (Connect SDK's Cast service) is shown the stream the same way; Stop ends the capture and offers Start again. */
    @Test
    public void stopEndsTheCaptureStreamedToAChromecast() throws Exception {
        // The instance is kept so its sentCommands can be read.
        CastService tv = new CastService();
        MainActivity main = startMirrorAndAnswerCapture(tv, R.id.radio_direct, Activity.RESULT_OK);
        TestHost.await(() -> tv.sentCommands.stream().anyMatch(c -> c.startsWith("displayImage:") && c.endsWith("/stream.mjpeg")));
        ScreenMirrorFragment mirror = (ScreenMirrorFragment) TestHost.shown(main);
        // Once mirroring runs, the same btn_start acts as Stop.
        mirror.requireView().findViewById(R.id.btn_start).performClick();
        TestHost.deliverServiceStarts();
        // Waits until the button's label is back to Start.
        TestHost.await(() -> main.getString(R.string.start).equals(mirror.binding.secondButton.getText().toString()));
        // No frame follows (the capture drew one every 100 ms).
        Thread.sleep(300);
        byte[] last = TestHost.service().getServer().getLastJpeg().get();
        Thread.sleep(300);
        // assertSame compares references, so any newer frame fails the check even with equal
        // bytes; the first sleep lets a frame already in flight land.
        assertSame(last, TestHost.service().getServer().getLastJpeg().get());
    }

    /** Web mode: the code of the relay's page, scanned, goes to the relay, which sends that page on to the phone's stream server. */
    @Test
    public void webModeSendsTheScannedPageToThePhone() throws Exception {
        MainActivity main = startMirrorAndAnswerCapture(new WebOSTVService(), R.id.radio_web, Activity.RESULT_OK);
        ScreenMirrorFragment mirror = (ScreenMirrorFragment) TestHost.shown(main);
        TestHost.await(() -> main.getString(R.string.stop).equals(mirror.binding.secondButton.getText().toString()));
        assertEquals(View.VISIBLE, mirror.binding.inputContainer.getVisibility());
        // In web mode firstButton starts a barcode scan, answered next with 4821 in the zxing
        // result extra.
        mirror.binding.firstButton.performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "4821"));
        // relayed returns null until the relay has a target for the code, so this waits for the
        // phone's answer to reach it.
        TestHost.await(() -> relayed("4821") != null);
        // The target must be the phone's own address at server_port.
        assertEquals("http://" + CastSession.getLocalIp() + ":" + main.getResources().getInteger(R.integer.server_port), relayed("4821"));
    }

    /** Where the relay sends the page showing code, as the TV's browser would be sent (null while it has nowhere). */
    private String relayed(String code) {
        try {
            HttpURLConnection page = (HttpURLConnection) new URL(relay.url() + "/viewer?code=" + code).openConnection();
            // Redirects are not followed so that the 302 and its Location header can be read; any
            // other status counts as no target yet.
            page.setInstanceFollowRedirects(false);
            return page.getResponseCode() == 302 ? page.getHeaderField("Location") : null;
        } catch (java.io.IOException e) {
            // A network failure becomes an AssertionError, so callers need no throws clause and
            // the test fails.
            throw new AssertionError(e);
        }
    }

    /** Refused capture: the notice and dialog show; the button still offers Start. */
    @Test
    public void refusedCaptureLeavesMirroringOff() throws Exception {
        MainActivity main = startMirrorAndAnswerCapture(new WebOSTVService(), R.id.radio_direct, Activity.RESULT_CANCELED);
        assertEquals(main.getString(R.string.permission_activity_cast_permission_required), ShadowToast.getTextOfLatestToast());
        // The request must no longer be pending, and the activity's dialog must be showing.
        assertTrue(!main.castPermissionPending && main.dialog.isShowing());
        assertEquals(main.getString(R.string.start), ((ScreenMirrorFragment) TestHost.shown(main)).binding.secondButton.getText().toString());
    }

    /** With the TV connected, the mirror screen in the mode of its radio button: Start, and the capture consent answered. */
    private static MainActivity startMirrorAndAnswerCapture(DeviceService tv, int mode, int result) throws InterruptedException {
        MainActivity main = TestHost.start();
        TestHost.settle(main);
        ConnectableDevice device = new ConnectableDevice("127.0.0.1", "Living room", "TV", "1");
        device.addService(tv);
        // Connects through MainActivity instead of the device picker; the next line waits for the
        // device to report connected.
        main.connectWithRetry(0, device);
        TestHost.await(device::isConnected);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_casts);
        TestHost.shown(main).requireView().findViewById(R.id.btn_mirror).performClick();
        // mode is a radio button id, tapped before Start so the capture runs in that mode.
        TestHost.shown(main).requireView().findViewById(mode).performClick();
        TestHost.shown(main).requireView().findViewById(R.id.btn_start).performClick();
        TestHost.deliverServiceStarts();
        // The consent Intent appears as an activity started for result only after the service
        // starts are delivered and the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        // result is RESULT_OK or RESULT_CANCELED, sent with an empty Intent; deliverServiceStarts
        // is then called again.
        shadowOf(main).receiveResult(capture, result, new Intent());
        TestHost.deliverServiceStarts();
        return main;
    }

    private static String steps(MainActivity main, int id) {
        // FROM_HTML_MODE_LEGACY parses the string's HTML, and toString drops the markup, leaving
        // only the text stepsText is compared with.
        return Html.fromHtml(main.getString(id), Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
