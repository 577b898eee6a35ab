package solmenia.app.tvremote.ui.fragments.mirror;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.WebOSTVService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;

import app.cast.CastSession;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.casts.CastsFragment;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Casts hub's Screen mirror tile and its mode switch. */
@RunWith(RobolectricTestRunner.class)
public class ScreenMirrorTest {
    private ServerSocket relay;

    @Before
    public void loopbackRelay() throws Exception {
        // The web-mirror relay the screen connects to (mirror.relay.url): a loopback socket of the test's own.
        relay = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("mirror.relay.url", "http://127.0.0.1:" + relay.getLocalPort());
        FirebaseAnalytics.events.clear();
    }

    @After
    public void stop() throws Exception {
        CastSession.disconnect();
        TestHost.stop();
        relay.close();
    }

    @Test
    public void modeSwitchStoresTheModeAndShowsItsSteps() {
        MainActivity main = TestHost.start();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_casts);
        assertTrue(TestHost.shown(main) instanceof CastsFragment);
        TestHost.shown(main).requireView().findViewById(R.id.btn_mirror).performClick();
        ScreenMirrorFragment mirror = (ScreenMirrorFragment) TestHost.shown(main);

        mirror.requireView().findViewById(R.id.radio_miracast).performClick();
        assertEquals(3, CastSession.retryCount);
        assertEquals(View.VISIBLE, mirror.binding.webContainer.getVisibility());
        assertEquals(steps(main, R.string.steps_miracast), mirror.binding.stepsText.getText().toString());

        mirror.requireView().findViewById(R.id.radio_web).performClick();
        assertEquals(2, CastSession.retryCount);
        assertEquals(View.VISIBLE, mirror.binding.webContainer.getVisibility());
        assertEquals(steps(main, R.string.steps_web), mirror.binding.stepsText.getText().toString());

        mirror.requireView().findViewById(R.id.radio_direct).performClick();
        assertEquals(1, CastSession.retryCount);
        assertEquals(View.GONE, mirror.binding.webContainer.getVisibility());
        assertEquals(steps(main, R.string.steps_direct), mirror.binding.stepsText.getText().toString());
        assertTrue(FirebaseAnalytics.events.toString(), FirebaseAnalytics.events.containsAll(java.util.Arrays.asList(
                "zz_open_screen_mirroring_fragment", "zz_switch_miracast", "zz_switch_web_mirror", "zz_switch_direct_mirror")));
    }

    /** Issue 10 job 2: btn_start asks for screen capture; once granted, the webOS TV is shown the phone's MJPEG stream. */
    @Test
    public void startStreamsTheScreenToTheTv() throws Exception {
        WebOSTVService tv = new WebOSTVService();
        MainActivity main = startMirrorAndAnswerCapture(tv, Activity.RESULT_OK);
        String port = ":" + main.getResources().getInteger(R.integer.server_port);
        String shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (String command : tv.sentCommands) if (command.startsWith("displayImage:")) shown = command;
        }
        assertTrue(String.valueOf(shown), shown.startsWith("displayImage:http://") && shown.endsWith(port + "/stream.mjpeg"));
        assertEquals(main.getString(R.string.stop), ((ScreenMirrorFragment) TestHost.shown(main)).binding.secondButton.getText().toString());
        // The TV's fetch of the stream, made here over loopback: one multipart JPEG part.
        HttpURLConnection stream = (HttpURLConnection) new URL("http://127.0.0.1" + port + "/stream.mjpeg").openConnection();
        assertTrue(stream.getContentType(), stream.getContentType().startsWith("multipart/x-mixed-replace; boundary="));
        DataInputStream in = new DataInputStream(stream.getInputStream());
        StringBuilder head = new StringBuilder();
        while (!head.toString().endsWith("\r\n\r\n")) head.append((char) in.read());
        assertTrue(head.toString(), head.toString().contains("Content-Type: image/jpeg\r\nContent-Length: "));
        byte[] jpeg = new byte[Integer.parseInt(head.substring(head.lastIndexOf(" ") + 1).trim())];
        in.readFully(jpeg);
        assertTrue((jpeg[0] & 0xff) == 0xFF && (jpeg[1] & 0xff) == 0xD8);
        stream.disconnect();
    }

    /** Refused capture: the notice and dialog show; the button still offers Start. */
    @Test
    public void refusedCaptureLeavesMirroringOff() throws Exception {
        WebOSTVService tv = new WebOSTVService();
        MainActivity main = startMirrorAndAnswerCapture(tv, Activity.RESULT_CANCELED);
        assertEquals(main.getString(R.string.permission_activity_cast_permission_required), ShadowToast.getTextOfLatestToast());
        assertTrue(!main.castPermissionPending && main.dialog.isShowing());
        assertEquals(main.getString(R.string.start), ((ScreenMirrorFragment) TestHost.shown(main)).binding.secondButton.getText().toString());
    }

    private static MainActivity startMirrorAndAnswerCapture(WebOSTVService tv, int result) {
        MainActivity main = TestHost.start();
        ConnectableDevice device = new ConnectableDevice(null, "Living room", "TV", "1");
        device.addService(tv);
        main.connectWithRetry(0, device);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_casts);
        TestHost.shown(main).requireView().findViewById(R.id.btn_mirror).performClick();
        TestHost.shown(main).requireView().findViewById(R.id.btn_start).performClick();
        TestHost.deliverServiceStarts();
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(capture, result, new Intent());
        TestHost.deliverServiceStarts();
        return main;
    }

    private static String steps(MainActivity main, int id) {
        return Html.fromHtml(main.getString(id), Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
