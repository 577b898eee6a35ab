package solmenia.app.tvremote.helpers.remotesdk.samsung;

import android.view.View;
import android.widget.EditText;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DIALService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import app.ads.PrefsStore;
import app.binding.ViewBindingBase;
import app.cast.CastSession;
import app.remote.ui.DeviceListDialogTest;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.models.SsApp;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.apps.AppsFragment;
import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment;
import standin.SamsungTv;
import tv.remote.control.lg.R;
import z4.AmazonLauncher;

import static app.repository.RokuTest.await;
import static app.repository.RokuTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;

/** Samsung: picked in the device picker, allowed on its websocket stand-in, its apps listed and launched, keys sent. */
@RunWith(RobolectricTestRunner.class)
public class SamsungTest {
    private final SamsungTv tv = new SamsungTv(0);

    @After
    public void tearDown() throws Exception {
        // CastSession keeps its device statically, so the session is ended before the next test
        // starts.
        CastSession.disconnect();
        DeviceListDialogTest.stop();
        tv.stop();
    }

    /** Starts the TV and the program, and picks the TV in the device picker. */
    private MainActivity pickTheTv() throws Exception {
        // The app reads samsung.ws.port to find the TV, so it has to be set before TestHost.start.
        TestHost.listening(tv, "samsung.ws.port");
        MainActivity main = TestHost.start();
        ConnectableDevice samsung = new ConnectableDevice("127.0.0.1", "Living Room", "QE55Q60", "Q60");
        samsung.setManufacturer("Samsung Electronics");
        samsung.addService(new DIALService());
        // Adding the device to DiscoveryManager makes it show as a row that the picker can tap by
        // name.
        DiscoveryManager.getInstance().addDevice(samsung);
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), "Living Room");
        return main;
    }

    @Test
    public void allowedOnceListsAndLaunchesAppsTakesKeysAndReconnectsWithTheToken() throws Exception {
        MainActivity main = pickTheTv();
        // On the first connect the TV asks the user to allow the app, so the app's allowance
        // dialog is the newest dialog.
        assertSame(main.allowanceDialog, ShadowDialog.getLatestDialog());
        await(() -> AmazonLauncher.connected && AmazonLauncher.apps.size() == 2);
        assertFalse(main.allowanceDialog.isShowing());
        assertEquals(SamsungTv.TOKEN, PrefsStore.instance.getSsConnectedTokens().get("127.0.0.1"));

        // The Apps tab shows the TV's apps; a tap launches one.
        AppsFragment apps = (AppsFragment) TestHost.shown(main);
        // The index points into the fragment's display list, not into AmazonLauncher.apps.
        assertEquals("Netflix", ((SsApp) apps.getViewModel().displayItems.get(2)).getName());
        // The RecyclerView is laid out first, so a holder exists at position 2 to be clicked.
        laidOut(apps.getBinding().recyclerView).findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> tv.last("ed.apps.launch") != null);
        assertEquals("3201907018807", tv.last("ed.apps.launch").getJSONObject("data").getString("appId"));

        // The D-pad sends Samsung's remote keys.
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_remote);
        ViewBindingBase remote = ((RemoteFragment) TestHost.shown(main)).binding.fifthView;
        assertEquals(View.VISIBLE, remote.getRoot().getVisibility());
        remote.btnDown.performClick();
        remote.btnEnter.performClick();
        // Only ENTER is awaited. The test relies on DOWN being sent first, so its frame is already
        // recorded when ENTER's arrives.
        await(() -> tv.last("KEY_ENTER") != null);
        JSONObject down = tv.last("KEY_DOWN");
        assertEquals("Click", down.getString("Cmd"));
        assertEquals("SendRemoteKey", down.getString("TypeOfRemote"));
        // Home, back, power, the media, volume and number keys by Samsung's key names; the YouTube key launches its app.
        for (View key : Arrays.asList(remote.btnHome, remote.btnBackMouse, remote.btnPower, remote.btnPlay, remote.btnPause, remote.btnStop,
                remote.btnRewind, remote.btnFwd, remote.btnRecord, remote.btnVolUp, remote.btnMute, remote.btn5, remote.btnYoutube)) {
            // There are thirteen views and twelve key names below, matched by position
            // (btnBackMouse to KEY_RETURN, btnFwd to KEY_FF). The last view, btnYoutube, is
            // checked through the app launch instead.
            key.performClick();
        }
        for (String key : Arrays.asList("KEY_HOME", "KEY_RETURN", "KEY_POWER", "KEY_PLAY", "KEY_PAUSE", "KEY_STOP", "KEY_REWIND", "KEY_FF", "KEY_REC",
                "KEY_VOLUP", "KEY_MUTE", "KEY_5")) {
            await(() -> tv.last(key) != null);
        }
        // The launch awaited here must carry the appId the YouTube key sends, not the Netflix
        // launch from before.
        await(() -> "111299001912".equals(tv.last("ed.apps.launch").getJSONObject("data").getString("appId")));

        // Next time the kept token goes with the connect, and the TV (so the app) asks nothing.
        CastSession.disconnect();
        // The field is cleared so that a stale dialog cannot pass the check below. If no new
        // dialog appears, null never equals the newest dialog.
        main.allowanceDialog = null;
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), "Living Room");
        await(() -> AmazonLauncher.connected);
        // paths index 1 is the second connect, which must end with the stored token.
        assertTrue(tv.paths.get(1), tv.paths.get(1).endsWith("&token=" + SamsungTv.TOKEN));
        assertFalse(main.allowanceDialog == ShadowDialog.getLatestDialog());
    }

    /** Samsung's touchpad (SwipeActionHandler 2): a swipe sends its remote key. */
    @Test
    public void touchpadSwipeSendsItsRemoteKey() throws Exception {
        MainActivity main = pickTheTv();
        await(() -> AmazonLauncher.connected);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_remote);
        // swipeLeft moves 200 px left in 40 ms, which counts as a fling on the Samsung touchpad.
        TestHost.swipeLeft(((RemoteFragment) TestHost.shown(main)).binding.fifthView.touchpadView);
        await(() -> tv.last("KEY_LEFT") != null);
    }

    /** Typed text goes to the TV as SendInputString (Base64), a backspace as its KEY_BACKSPACE remote key. */
    @Test
    public void typedTextAndBackspaceReachTheTv() throws Exception {
        MainActivity main = pickTheTv();
        await(() -> AmazonLauncher.connected);
        EditText field = TestHost.keyboard(main); // the Remote tab's toolbar keyboard
        // The three edits are "h", "hé" and then "h". The first two should send only what was
        // added, and the third a backspace.
        field.setText("h");
        field.setText("h\u00e9");
        field.setText("h");
        await(() -> tv.last("KEY_BACKSPACE") != null);
        List<String> typed = new ArrayList<>();
        for (String frame : tv.received) {
            // optString gives "" when TypeOfRemote is missing, so those frames are skipped. Each
            // Cmd is UTF-8 text in Base64, which is why é decodes whole.
            JSONObject params = new JSONObject(frame).getJSONObject("params");
            if ("SendInputString".equals(params.optString("TypeOfRemote"))) typed.add(new String(Base64.getDecoder().decode(params.getString("Cmd")), UTF_8));
        }
        assertEquals(Arrays.asList("h", "\u00e9"), typed);
    }
}
