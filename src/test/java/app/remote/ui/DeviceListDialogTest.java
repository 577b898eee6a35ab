/*
 * Checks the device picker against whatever DiscoveryManager holds, using local TV servers from
 * the standin package. openPicker opens the picker from the Apps tab and lays out its list so that
 * rows exist; tapRow then taps a row by its visible text. Connections are followed through
 * CastSession.device, isConnected and the DeviceConnectedEvent posts counted by onEvent, which
 * only arrive once a test registers the instance. Other test classes reuse the static helpers, and
 * stop is what empties discovery and ends the app between tests. System properties point the app
 * and discovery at the servers' ports, and they must be cleared again, as stopWebOsTv and the
 * finally block do.
 */
package app.remote.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.FireTVService;
import com.connectsdk.service.WebOSTVService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.binding.NoticeDialogBinding;
import app.cast.CastSession;
import events.DeviceConnectedEvent;
import rc.DeviceTypeChecks;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.ui.activities.MainActivity;
import standin.AdbTv;
import standin.AndroidTv;
import standin.DlnaTv;
import standin.RokuTv;
import standin.SamsungTv;
import standin.SonyTv;
import standin.VizioTv;
import standin.WebOsTv;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device picker lists the TVs discovery knows; a tap connects one, picking another tears it down. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListDialogTest {
    /**
     * Filled only while the instance is registered with EventBus; tests that register expect one
     * event for each successful connect.
     */
    private final List<Object> events = new ArrayList<>();
    private WebOsTv webOs;

    @Subscribe
    public void onEvent(DeviceConnectedEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() throws InterruptedException {
        EventBus.getDefault().unregister(this);
        CastSession.disconnect();
        stop();
        // webOs is still null in tests that never start a WebOsTv, and stopWebOsTv accepts that.
        stopWebOsTv(webOs);
    }

    /** A stand-in webOS TV listening on a free port of 127.0.0.1, the app pointed at it (webos.ssap.port). */
    public static WebOsTv startWebOsTv() throws InterruptedException {
        return TestHost.listening(new WebOsTv(0), "webos.ssap.port");
    }

    public static void stopWebOsTv(WebOsTv tv) throws InterruptedException {
        // The port property is cleared even when tv is null, so no later test inherits it.
        System.clearProperty("webos.ssap.port");
        if (tv != null) tv.stop();
    }

    /** Stops the program (TestHost) and forgets the stand-in TVs, so later tests start with none. */
    public static void stop() {
        DiscoveryManager.getInstance().stop();
        for (ConnectableDevice tv : DiscoveryManager.getInstance().getAllDevices().values()) {
            DiscoveryManager.getInstance().removeDevice(tv);
        }
        TestHost.stop();
    }

    public static ConnectableDevice webOsTv(String ip, String name) {
        // The fixed model strings and the WebOSTVService describe the device; adding it to
        // DiscoveryManager is what puts its row in the picker. The device is returned so tests can
        // check isConnected.
        ConnectableDevice tv = new ConnectableDevice(ip, name, "OLED55C1", "55C1");
        tv.addService(new WebOSTVService());
        DiscoveryManager.getInstance().addDevice(tv);
        return tv;
    }

    /** The Apps tab's connect button opens the picker; returns its list. */
    public static RecyclerView openPicker(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_apps);
        Fragment apps = TestHost.shown(main);
        // The picker is a DeviceListDialog fragment under the tag "DeviceListDialog"; idling the
        // main looper lets the fragment transaction run, so findFragmentByTag finds it.
        apps.requireView().findViewById(R.id.btn_connect_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeviceListDialog dialog = (DeviceListDialog) main.getSupportFragmentManager().findFragmentByTag("DeviceListDialog");
        RecyclerView list = dialog.binding.recyclerView;
        // Measuring (width exactly 1080, height at most 1920) and laying out the list makes the
        // RecyclerView create the child rows that tapRow and containsText search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    public static void tapRow(RecyclerView list, String text) {
        // Only rows that are current children are searched; the first whose text contains the
        // string is clicked, and the main looper is idled so the click's work runs.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (containsText(row, text)) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when no laid-out row matches, for example because the device arrived after the
        // list was laid out.
        throw new AssertionError("no row shows " + text);
    }

    static boolean containsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Depth-first over every child, stopping at the first hit; a view with no matching
            // TextView inside gives false.
            for (int i = 0; i < group.getChildCount(); i++) if (containsText(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void pickerConnectsTheTappedTvAndPickingAnotherDisconnectsIt() throws InterruptedException {
        MainActivity main = TestHost.start();
        webOs = startWebOsTv();
        ConnectableDevice living = webOsTv("127.0.0.1", "Living Room TV");
        // Discovery keeps one device an address: the second TV is the same stand-in by its name.
        ConnectableDevice bedroom = webOsTv("localhost", "Bedroom TV");
        EventBus.getDefault().register(this);

        RecyclerView list = openPicker(main);
        // Rows show the device address as well as its name.
        assertTrue(containsText(list, "127.0.0.1"));
        tapRow(list, "Living Room TV");

        // The tap sets CastSession.device at once; the connection itself completes later, hence
        // the await.
        assertSame(living, CastSession.device);
        TestHost.await(living::isConnected);
        assertTrue(living.getServiceByName(WebOSTVService.ID).isConnected());
        // One connect gives one DeviceConnectedEvent; the action bar takes the device name and the
        // picker is dismissed.
        assertEquals(1, events.size());
        assertEquals("Living Room TV", main.getSupportActionBar().getTitle().toString());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("DeviceListDialog"));

        tapRow(openPicker(main), "Bedroom TV");
        // Picking the second TV disconnects the first before the second becomes the session
        // device.
        assertFalse(living.isConnected());
        assertSame(bedroom, CastSession.device);
        TestHost.await(bedroom::isConnected);
    }

    /** The picker shows its notice while no TV is found; three TVs found then show at once, each row whole. */
    @Test
    public void pickerShowsItsNoticeWhileNoTvIsFoundThenThreeTvsAtOnce() {
        MainActivity main = TestHost.start();
        RecyclerView list = openPicker(main);
        TextView notice = ((NoticeDialogBinding) ((DeviceListDialog) main.getSupportFragmentManager().findFragmentByTag("DeviceListDialog")).binding).noticeTitle;
        assertTrue(notice.isShown());
        assertEquals(main.getString(R.string.picker_none_found), notice.getText().toString());

        // Three devices are added at the same address with different names; one idle later the
        // notice is hidden and the list, laid out earlier, has three children.
        for (String name : new String[]{"Living Room TV", "Bedroom TV", "Kitchen TV"}) webOsTv("127.0.0.1", name);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShown());
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Each row has a height and ends within the list's 1920-pixel bottom, so all three fit
            // without scrolling.
            assertTrue(list.getChildAt(i).getHeight() > 0 && list.getChildAt(i).getBottom() <= list.getHeight());
        }
    }

    /** A TV picked before discovery gave it a service is tried again each second (DeviceConnectRunnable 0) until it has one. */
    @Test
    public void aTvWithoutServicesYetIsTriedAgainUntilItHasOne() throws Exception {
        MainActivity main = TestHost.start();
        webOs = startWebOsTv();
        ConnectableDevice tv = new ConnectableDevice("127.0.0.1", "Hall TV", "OLED55C1", "55C1");
        // The device has no services yet, so the first attempt cannot connect.
        main.connectWithRetry(0, tv);
        // Two seconds of scheduled retries pass with still no service, so the device stays
        // unconnected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(tv.isConnected());

        tv.addService(new WebOSTVService());
        // Once a WebOSTVService is added, one more second lets the next retry start the connect,
        // which then completes off the looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestHost.await(tv::isConnected);
        assertSame(tv, CastSession.device);
    }

    /** SSDP and Zeroconf find each family's stand-in TV; the picker lists it by its description's name, and a tap connects it. */
    @Test
    public void pickerListsTheTvsDiscoveryFinds() throws Exception {
        // Port 0 lets the VizioTv take a free port.
        System.setProperty("standin.vizio.port", "0");
        RokuTv roku = new RokuTv(0);
        SonyTv sony = new SonyTv("0000");
        AdbTv fire = new AdbTv(0);
        SamsungTv samsung = new SamsungTv(0);
        VizioTv vizio = new VizioTv("1234");
        AndroidTv android = new AndroidTv(0, 0);
        webOs = startWebOsTv();
        DlnaTv renderer = new DlnaTv();
        // The RokuTv's ECP port reaches the app through this property.
        System.setProperty("roku.ecp.port", String.valueOf(roku.port()));
        try {
            System.setProperty("connectsdk.ssdp.targets", Stream.of(roku.ssdp, sony.ssdp, fire.ssdp, samsung.ssdp, webOs.ssdp, renderer.ssdp)
                    .map(tv -> "127.0.0.1:" + tv.port()).collect(Collectors.joining(",")));
            System.setProperty("connectsdk.mdns.targets", "127.0.0.1:" + vizio.mdns.port() + ",127.0.0.1:" + android.mdns.port());
            MainActivity main = TestHost.start();
            // A device of the Fire TV service is left out of the list (the app drives Fire TVs found as Amazon DIAL devices).
            ConnectableDevice fling = new ConnectableDevice("127.0.0.9", "Fire TV (Fling)", "AFTMM", "AFTMM");
            fling.addService(new FireTVService());
            // Added straight to DiscoveryManager, yet the picker must leave it out.
            DiscoveryManager.getInstance().addDevice(fling);
            RecyclerView list = openPicker(main);
            // Six SSDP devices plus two mDNS ones give 8 rows; listing the FireTVService device
            // would make 9. Laying out again creates rows for items that arrived after openPicker.
            TestHost.await(() -> list.getAdapter().getItemCount() == 8);
            list.layout(0, 0, 1080, 1920);
            for (String name : new String[]{"Roku Express", "Bravia", "Fire TV Stick", "Living Room", "Vizio TV", "Lounge TV", "LG webOS TV", "Stand-in renderer"}) {
                assertTrue(name, containsText(list, name));
            }
            assertFalse(containsText(list, "Fling"));

            tapRow(list, "Roku Express");
            assertEquals("127.0.0.1", CastSession.device.getIpAddress());
            assertTrue(DeviceTypeChecks.isAirPlayDevice(CastSession.device));
            assertTrue(CastSession.device.isConnected());
            CastSession.disconnect();
        } finally {
            // Cleared in finally so that a failed assertion does not leave discovery pointed at
            // these ports; each server is stopped for the same reason.
            System.clearProperty("connectsdk.ssdp.targets");
            System.clearProperty("connectsdk.mdns.targets");
            System.clearProperty("standin.vizio.port");
            System.clearProperty("roku.ecp.port");
            roku.stop();
            sony.stop();
            fire.stop();
            samsung.ssdp.stop();
            vizio.stop();
            android.close();
            renderer.stop();
        }
    }

    /**
     * webOS FIRST_SCREEN pairing: the app shows its "accept on the TV" notice and connects once the viewer
     * accepts on the TV; the client key the TV gave registers the next connect without asking.
     */
    @Test
    public void promptPairingConnectsOnceAcceptedOnTheTvAndNotAgain() throws Exception {
        MainActivity main = TestHost.start();
        webOs = startWebOsTv();
        // With acceptAtOnce false the server holds the pairing until accept is called, so the
        // app's pairing dialog stays up and the TV stays unconnected.
        webOs.acceptAtOnce = false;
        ConnectableDevice tv = webOsTv("127.0.0.1", "Study TV");
        EventBus.getDefault().register(this);

        tapRow(openPicker(main), "Study TV");
        TestHost.await(main.pairingDialog::isShowing);
        assertFalse(tv.isConnected());
        // accept acts as the viewer accepting on the TV; the connect then completes and posts one
        // event.
        webOs.accept();
        TestHost.await(tv::isConnected);
        assertEquals(1, events.size());

        main.pairingDialog.dismiss();
        CastSession.disconnect();
        // The second connect must not show the pairing dialog: the server gets two register
        // messages, and the second carries the client-key that the first pairing returned.
        tapRow(openPicker(main), "Study TV");
        TestHost.await(tv::isConnected);
        assertFalse(main.pairingDialog.isShowing());
        List<String> registers = webOs.received.stream().filter(r -> r.startsWith("register ")).collect(Collectors.toList());
        assertEquals(2, registers.size());
        assertTrue(registers.get(1), registers.get(1).contains("\"client-key\""));
    }

    /** webOS PIN_CODE pairing: the PIN the TV shows, typed into the app's code dialog, connects it; a wrong PIN fails the connect. */
    @Test
    public void pinPairingTvConnectsWithTheTypedPinAndNotWithAWrongOne() throws Exception {
        MainActivity main = TestHost.start();
        webOs = startWebOsTv();
        ConnectableDevice tv = webOsTv("127.0.0.1", "Study TV");
        // With pairingType set to PIN_CODE on the device's WebOSTVService, the connect asks for a
        // PIN through main.pairingCodeDialog.
        tv.getServiceByName(WebOSTVService.ID).pairingType = DeviceService.PairingType.PIN_CODE;
        EventBus.getDefault().register(this);

        tapRow(openPicker(main), "Study TV");
        AlertDialog code = (AlertDialog) main.pairingCodeDialog;
        TestHost.await(code::isShowing);
        assertFalse(tv.isConnected());
        // The PIN the server chose is typed with a space on each side, and the setPin message must
        // carry it without them, so the app trims the input.
        String pin = webOs.pin;
        typePin(code, " " + pin + " ");
        TestHost.await(tv::isConnected);
        assertTrue(webOs.received.contains("ssap://pairing/setPin {\"pin\":\"" + pin + "\"}"));
        assertSame(tv, CastSession.device);
        assertEquals(1, events.size());
        // connectSucceeded is true after a good connect; the wrong-PIN case below waits for it to
        // turn false.
        assertTrue(CastSession.connectSucceeded);

        // The same TV by its name has no client key yet: a wrong PIN is refused and the app records the failed connect.
        ConnectableDevice again = webOsTv("localhost", "Study TV again");
        // The same server reached by "localhost" holds no client key for this device, so it asks
        // for a PIN again.
        again.getServiceByName(WebOSTVService.ID).pairingType = DeviceService.PairingType.PIN_CODE;
        tapRow(openPicker(main), "Study TV again");
        TestHost.await(code::isShowing);
        typePin(code, "0000");
        // The refused PIN turns CastSession.connectSucceeded false, and the device stays
        // unconnected even though 0000 was sent.
        TestHost.await(() -> !CastSession.connectSucceeded);
        assertFalse(again.isConnected());
        assertTrue(webOs.received.contains("ssap://pairing/setPin {\"pin\":\"0000\"}"));
    }

    private static void typePin(AlertDialog code, String pin) {
        // The code dialog's EditText is found by walking its decor view instead of by an id.
        find(code.getWindow().getDecorView(), EditText.class).setText(pin);
        code.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, returning the first view of the type, which may be view itself; null when
        // no view matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
