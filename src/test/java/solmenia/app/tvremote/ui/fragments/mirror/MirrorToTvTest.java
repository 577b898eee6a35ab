package solmenia.app.tvremote.ui.fragments.mirror;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DIALService;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.RokuService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.cast.CastSession;
import app.remote.ui.DeviceListDialogTest;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.ui.activities.MainActivity;
import standin.RokuTv;
import standin.SamsungTv;
import tv.remote.control.lg.R;
import z4.AmazonLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screen mirrored to a Roku (through its mirroring channel) and to a Samsung (its browser). */
@RunWith(RobolectricTestRunner.class)
public class MirrorToTvTest {
    @After
    public void stop() {
        CastSession.disconnect();
        DeviceListDialogTest.stop();
    }

    /** Not installed: the store opens at the channel, Add, Got it, the account PIN (one typo erased), OK; then Start launches it. */
    @Test
    public void rokuGetsTheChannelInstalledThenLaunchedAtThePhone() throws Exception {
        RokuTv tv = new RokuTv(0);
        System.setProperty("roku.ecp.port", String.valueOf(tv.port()));
        MainActivity main = TestHost.start();
        TestHost.settle(main);
        ConnectableDevice roku = new ConnectableDevice("127.0.0.1", "Roku Express", "3930X", "3930X");
        roku.addService(new RokuService());
        ScreenMirrorFragment mirror = openMirror(main, roku);
        await(() -> tv.received.contains("POST /launch/11?contentId=734963") && mirror.pinDialog != null);
        // Add channel, then Got it (a dialog's button answers through the main looper).
        for (int i = 0; i < 2; i++) {
            mirror.pinDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        EditText pin = mirror.pinDialog.findViewById(R.id.edittext_code);
        pin.append("1");
        pin.append("9");
        pin.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        pin.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        for (String digit : new String[]{"2", "3", "4"}) pin.append(digit);
        mirror.pinDialog.findViewById(R.id.action_ok).performClick();
        await(() -> mirror.isStarted() && mirror.pinDialog == null);
        assertTrue(tv.received.toString(), tv.received.containsAll(Arrays.asList("POST /keypress/Lit_9", "POST /keypress/Backspace", "POST /keypress/Lit_4")));
        assertEquals(1, Collections.frequency(tv.received, "POST /keypress/Backspace")); // one press, one erase

        String launch = "POST /launch/734963?contentId=" + CastSession.getLocalIp() + "&mediaType=" + main.getResources().getInteger(R.integer.roku_server_port);
        startAndGrantCapture(main);
        await(() -> tv.received.contains(launch));
        // The channel fetches the phone's Roku server, which sends it on to the stream: it reads a JPEG frame.
        awaitFrame(tv.fetched);
        tv.stop();
    }

    /** A stand-in Samsung TV listening, the app pointed at it (samsung.ws.port). */
    private static SamsungTv samsungTv() throws Exception {
        return TestHost.listening(new SamsungTv(0), "samsung.ws.port");
    }

    @Test
    public void samsungOpensItsBrowserAtTheStream() throws Exception {
        SamsungTv tv = samsungTv();
        MainActivity main = TestHost.start();
        TestHost.settle(main);
        ConnectableDevice samsung = new ConnectableDevice("127.0.0.1", "Living Room", "QE55Q60", "Q60");
        samsung.setManufacturer("Samsung Electronics");
        samsung.addService(new DIALService());
        openMirror(main, samsung);
        await(() -> AmazonLauncher.connected);
        startAndGrantCapture(main);
        await(() -> tv.last("ed.apps.launch") != null);
        JSONObject data = tv.last("ed.apps.launch").getJSONObject("data");
        assertEquals("org.tizen.browser", data.getString("appId"));
        assertEquals("http://" + CastSession.getLocalIp() + ":" + main.getResources().getInteger(R.integer.server_port), data.getString("metaTag"));

        // The TV's browser loads the page, then the stream it shows, reads a JPEG frame and leaves.
        awaitFrame(tv.fetched);
        java.util.Map<Long, ?> clients = TestHost.service().getServer().getClients().getClients();
        awaitNoClients(clients);
        // A client of the stream (made here) is kept while it reads, dropped some seconds after it leaves.
        HttpURLConnection stream = (HttpURLConnection) new URL(data.getString("metaTag").replaceFirst("//[^:]*", "//127.0.0.1") + "/stream.mjpeg").openConnection();
        stream.getInputStream().read();
        await(() -> clients.size() == 1);
        stream.disconnect();
        awaitNoClients(clients);
        tv.stop();
    }

    /** A TV with only a DLNA service, no Samsung name or maker, is taken for a Samsung (CastSession.trackSamsung): its browser opens at the stream. */
    @Test
    public void dlnaOnlyTvTakesTheSamsungPath() throws Exception {
        SamsungTv tv = samsungTv();
        MainActivity main = TestHost.start();
        TestHost.settle(main);
        ConnectableDevice renderer = new ConnectableDevice("127.0.0.1", "Bedroom", "Renderer", "R1");
        renderer.addService(TestHost.dlnaService());
        openMirror(main, renderer);
        await(() -> AmazonLauncher.connected);
        startAndGrantCapture(main);
        await(() -> tv.last("ed.apps.launch") != null);
        assertEquals("org.tizen.browser", tv.last("ed.apps.launch").getJSONObject("data").getString("appId"));
        tv.stop();
    }

    private static ScreenMirrorFragment openMirror(MainActivity main, ConnectableDevice tv) {
        DiscoveryManager.getInstance().addDevice(tv);
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), tv.getFriendlyName());
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_casts);
        TestHost.shown(main).requireView().findViewById(R.id.btn_mirror).performClick();
        return (ScreenMirrorFragment) TestHost.shown(main);
    }

    private static void startAndGrantCapture(MainActivity main) {
        TestHost.shown(main).requireView().findViewById(R.id.btn_start).performClick();
        TestHost.deliverServiceStarts();
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent());
        TestHost.deliverServiceStarts();
    }

    /** Waits until the TV read a JPEG frame of the stream, the looper left alone (its clock would age the stream's clients). */
    private static void awaitFrame(List<DeviceService.Fetch> fetched) throws InterruptedException {
        for (int i = 0; i < 100 && fetched.stream().noneMatch(f -> "image/jpeg".equals(f.part())); i++) Thread.sleep(50);
        assertTrue(fetched.toString(), fetched.stream().anyMatch(f -> "image/jpeg".equals(f.part())));
    }

    /** Runs the main looper, its clock going on, until the stream server has dropped every client that left. */
    private static void awaitNoClients(java.util.Map<Long, ?> clients) throws InterruptedException {
        for (int i = 0; i < 300 && !clients.isEmpty(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(clients.isEmpty());
    }

    /** Runs the main looper, its clock going on (the install re-checks are posted for later), until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(condition.call());
    }
}
