/*
 * Connects the app to an AndroidTv server by adding a device straight to DiscoveryManager and
 * tapping it in the picker; the server's pairing and remote ports reach the app through system
 * properties. Every test starts with pickTvAndType. It starts the app, waits until the TV holds a
 * code and the pairing dialog is shown, then types a code and confirms. The tests then read
 * tv.received, the TV's log of protocol messages, or check the wrong-PIN dialog. The first test
 * shows index 0 is the RemoteConfigure message, so the others read their own message at index 1 or
 * later.
 */
package remote.connection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.AndroidService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.binding.ViewBindingBase;
import app.cast.CastSession;
import app.remote.ui.DeviceListDialogTest;
import app.repository.RokuTest;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.models.AndroidTVApp;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.apps.AppsFragment;
import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment;
import standin.AndroidTv;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An Android TV picked in the device picker pairs with the code it shows, then takes Remote tab keys and app launches. */
@RunWith(RobolectricTestRunner.class)
public class AndroidTvTest {
    private AndroidTv tv;
    private MainActivity main;

    @Before
    public void startTv() throws Exception {
        tv = new AndroidTv(0, 0);
        System.setProperty("androidtv.pairing_port", String.valueOf(tv.pairingPort()));
        // Set in @Before, ahead of TestHost.start() in pickTvAndType, so both ports are in place
        // before the app starts.
        System.setProperty("androidtv.remote_port", String.valueOf(tv.remotePort()));
    }

    @After
    public void tearDown() throws Exception {
        CastSession.disconnect();
        DeviceListDialogTest.stop();
        tv.close();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each of at most 300 rounds moves the main looper's clock 50 ms ahead, running delayed
        // posts, and sleeps 50 ms of real time for other threads. That gives about 15 seconds
        // before the final assertion fails.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Start, pick the stand-in TV, type the code into the app's pairing dialog; returns the alert shown last. */
    private AlertDialog pickTvAndType(String code) throws InterruptedException {
        main = TestHost.start();
        // A device at the loopback address with an AndroidService is added straight to
        // DiscoveryManager, so its row appears in the picker without discovery.
        ConnectableDevice device = new ConnectableDevice("127.0.0.1", "Lounge TV", "Shield", "Shield");
        device.addService(new AndroidService());
        DiscoveryManager.getInstance().addDevice(device);
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), "Lounge TV");
        // Both must hold: the TV has a code to type, and the app has shown a dialog.
        waitFor(() -> tv.code != null && ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.enter_pairing_code_title), shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText(code == null ? tv.code : code);
        // A null code types the TV's own code; any other value is typed as given. The dialog is
        // returned so a caller can tell when a newer one replaces it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void theTvCodeConnectsAndRemoteKeysReachTheTv() throws Exception {
        pickTvAndType(null);
        // usingDlna being set and a first message being received mark the connection as made
        // before the tab is switched.
        waitFor(() -> CastSession.usingDlna && tv.received.size() > 0);
        assertTrue(tv.received.get(0), tv.received.get(0).startsWith("RemoteConfigure"));

        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_remote);
        ViewBindingBase remote = ((RemoteFragment) TestHost.shown(main)).binding.firstView;
        remote.btnUp.performClick();
        // A click gives one SHORT inject and a long click gives START_LONG then END_LONG, so with
        // the configure message four entries are expected.
        remote.btnDown.performLongClick();
        waitFor(() -> tv.received.size() >= 4);
        assertEquals("RemoteKeyInject key_code=KEYCODE_DPAD_UP direction=SHORT", tv.received.get(1));
        assertEquals("RemoteKeyInject key_code=KEYCODE_DPAD_DOWN direction=START_LONG", tv.received.get(2));
        assertEquals("RemoteKeyInject key_code=KEYCODE_DPAD_DOWN direction=END_LONG", tv.received.get(3));

        // Home, back, power, the media, volume, number and app keys go as short presses of Android's key codes.
        for (View key : Arrays.asList(remote.btnHome, remote.btnBackMouse, remote.btnPower, remote.btnPlay, remote.btnPause, remote.btnStop,
                remote.btnRewind, remote.btnFwd, remote.btnRecord, remote.btnVolUp, remote.btnMute, remote.btn7, remote.btnNetflix)) {
            key.performClick();
        }
        // Entries 4 to 16 are the 13 key presses: 4 earlier messages plus 13 gives a size of 17.
        waitFor(() -> tv.received.size() >= 17);
        // Stripping the prefix and the SHORT suffix leaves bare key names; a press sent with any
        // other direction keeps its suffix and fails the comparison.
        assertEquals(Arrays.asList("HOME", "BACK", "POWER", "MEDIA_PLAY", "MEDIA_PAUSE", "MEDIA_STOP", "MEDIA_REWIND", "MEDIA_FAST_FORWARD",
                "MEDIA_RECORD", "VOLUME_UP", "VOLUME_MUTE", "7", "NETFLIX_APP"), tv.received.subList(4, 17).stream()
                .map(m -> m.replace("RemoteKeyInject key_code=KEYCODE_", "").replace(" direction=SHORT", "")).collect(Collectors.toList()));
    }

    /** Android TV's touchpad (SwipeCommand): a swipe goes as a short key inject of its D-pad key. */
    @Test
    public void touchpadSwipeInjectsItsDpadKey() throws Exception {
        pickTvAndType(null);
        waitFor(() -> CastSession.usingDlna && tv.received.size() > 0);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_remote);
        TestHost.swipeLeft(((RemoteFragment) TestHost.shown(main)).binding.firstView.touchpadView);
        waitFor(() -> tv.received.size() > 1);
        // Index 1, because index 0 is the configure message sent on connecting.
        assertEquals("RemoteKeyInject key_code=KEYCODE_DPAD_LEFT direction=SHORT", tv.received.get(1));
    }

    /** The Apps tab, left showing through the picker and the code, lists the res/raw/androidtvapps catalogue; a tap sends the app's link (sendLaunchApp). */
    @Test
    public void appsTabListsTheCatalogueAndATapLaunchesOne() throws Exception {
        pickTvAndType(null);
        waitFor(() -> CastSession.usingDlna && tv.received.size() > 0);
        // The app opens on the Apps tab, so the shown fragment is AppsFragment without switching
        // tabs.
        AppsFragment apps = (AppsFragment) TestHost.shown(main);
        // Four display items, with Netflix at position 2; that is the row tapped once laidOut has
        // created the row views.
        waitFor(() -> apps.getViewModel().displayItems.size() == 4);
        assertEquals("Netflix", ((AndroidTVApp) apps.getViewModel().displayItems.get(2)).getName());
        RokuTest.laidOut(apps.getBinding().recyclerView).findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> tv.received.size() > 1);
        assertEquals("RemoteAppLinkLaunchRequest app_link=https://www.netflix.com/title", tv.received.get(1));
    }

    @Test
    public void aWrongCodeShowsWrongPin() throws Exception {
        // This fixed code is typed instead of tv.code, and the returned dialog lets the wait below
        // detect the next alert.
        AlertDialog codeDialog = pickTvAndType("000000");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != codeDialog);
        assertEquals(main.getString(R.string.wrong_pin), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The TV logs the rejected code as "bad secret", and the app stays unconnected.
        assertTrue(tv.received.contains("bad secret"));
        assertFalse(CastSession.usingDlna);
    }
}
