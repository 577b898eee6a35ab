package app.garralia.pairing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.VizioService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import app.ads.PrefsStore;
import app.binding.ViewBindingBase;
import app.cast.CastSession;
import app.remote.ui.DeviceListDialogTest;
import app.repository.RokuTest;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.models.GarraliaApp;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.apps.AppsFragment;
import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment;
import standin.VizioTv;
import tv.remote.control.lg.R;

import static app.pin.SonyPairingTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vizio SmartCast: PIN pairing from the picker, the remote keys and the apps, against a stand-in TV (HTTPS). */
@RunWith(RobolectricTestRunner.class)
public class VizioTest {
    /**
     * Set in start with the PIN it accepts; its received list is the only record of what the app
     * sent.
     */
    private VizioTv tv;
    private MainActivity main;

    @After
    public void tearDown() {
        CastSession.disconnect();
        LgAppRegistry.authToken = null; // the session object outlives a test method in this JVM
        DeviceListDialogTest.stop();
        // tv is assigned only in start, so each test has to call start before anything else.
        tv.stop();
    }

    /** Picks the stand-in TV; returns the PIN dialog the app shows. */
    private AlertDialog pick() throws Exception {
        // Clearing the shadow's record of dialogs means the await below sees only a dialog raised
        // by this pick, not one left from an earlier pick in the same test.
        ShadowAlertDialog.reset();
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), "Vizio TV");
        // The dialog may follow work off the main thread, so await idles the main looper until one
        // exists; if none appears in time, null is returned.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Picks the stand-in TV and types typed into the PIN dialog. */
    private void pickAndType(String typed) throws Exception {
        AlertDialog dialog = pick();
        ((EditText) shadowOf(dialog).getView()).setText(typed);
        // Confirming sends the PIN; for typed "1111" the wait ends once the server has recorded
        // "pair 1111".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> tv.received.contains("pair " + typed));
        // The server recording the PIN does not mean its reply has reached the app: the sleep
        // leaves time for that, and await with a condition already true only idles the main looper
        // once, so whatever the reply posted runs before the caller asserts.
        Thread.sleep(300);
        await(() -> true);
    }

    private void start(String pin) throws Exception {
        tv = new VizioTv(pin);
        main = TestHost.start();
        // The picker lists what DiscoveryManager holds, so adding this device is how tapRow later
        // finds the "Vizio TV" row; it carries a VizioService and points at the server's address.
        ConnectableDevice device = new ConnectableDevice("127.0.0.1", "Vizio TV", "M55Q7", "M55Q7");
        device.setManufacturer("VIZIO");
        device.addService(new VizioService());
        DiscoveryManager.getInstance().addDevice(device);
    }

    @Test
    public void wrongPinShowsTheAlertThenRightPinKeepsTheAuthToken() throws Exception {
        start("2468");
        // The server takes the pair request with 1111 but does not accept it; the app answers with
        // a new alert whose message is the wrong_pin string.
        pickAndType("1111");
        assertEquals(main.getString(R.string.wrong_pin), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Nothing of the failed pair may be kept: neither the static token nor a stored token for
        // the address.
        assertNull(LgAppRegistry.authToken);
        assertTrue(PrefsStore.instance.getGarraliaConnectedTokens().isEmpty());
        // A second pick reaches a fresh PIN dialog; with 2468 the token the server issued must be
        // both the live LgAppRegistry.authToken and the one stored under 127.0.0.1.
        pickAndType("2468");
        assertEquals(tv.authToken, LgAppRegistry.authToken);
        assertEquals(tv.authToken, PrefsStore.instance.getGarraliaConnectedTokens().get("127.0.0.1"));
    }

    /** Cancel in the PIN dialog cancels the TV's challenge (ChallengeRequester: pairing/cancel); no token is kept. */
    @Test
    public void cancelInThePinDialogCancelsTheTvsChallenge() throws Exception {
        start("2468");
        AlertDialog dialog = pick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> tv.received.contains("cancel"));
        // The list holds exactly "cancel", so the cancel button sent no pair request and nothing
        // else reached the server.
        assertEquals(Arrays.asList("cancel"), tv.received);
        assertFalse(dialog.isShowing());
        // Same wait as in pickAndType: time for any late reply, then one idle, so a wrong-PIN
        // alert, if one were raised, would already be the latest dialog.
        Thread.sleep(300);
        await(() -> true);
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog()); // no wrong-PIN alert after a cancel
        assertNull(LgAppRegistry.authToken);
        assertTrue(PrefsStore.instance.getGarraliaConnectedTokens().isEmpty());
    }

    /** The Vizio remote's keys reach the TV as key_command codesets, its app keys as launches, typed text as codeset 0; it has no number keys. */
    @Test
    public void remoteKeysAndTypedTextSendTheirKeyCommands() throws Exception {
        start("2468");
        pickAndType("2468");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_remote);
        RemoteFragment remote = (RemoteFragment) TestHost.shown(main);
        ViewBindingBase vizio = null;
        // The loop keeps the last of these five layouts that is visible; the keys below are
        // pressed on that one.
        for (ViewBindingBase view : Arrays.asList(remote.binding.firstView, remote.binding.thirdView,
                remote.binding.fifthView, remote.binding.sixthView, remote.binding.seventhView)) {
            if (view.getRoot().getVisibility() == View.VISIBLE) vizio = view;
        }
        for (View key : Arrays.asList(vizio.btnUp, vizio.btnDown, vizio.btnLeft, vizio.btnRight, vizio.btnEnter, vizio.btnHome,
                vizio.btnBackMouse, vizio.btnPower, vizio.btnPlay, vizio.btnPause, vizio.btnRewind, vizio.btnFwd, vizio.btnVolUp, vizio.btnMute,
                vizio.btnNetflix)) {
            // Each press waits until received grows, so every key lands as its own entry before
            // the next press.
            int sent = tv.received.size();
            key.performClick();
            await(() -> tv.received.size() > sent);
        }
        // The last 15 entries line up one to one with the 15 keys in order, for example btnUp
        // gives "key 3 8" and btnLeft "key 3 1"; btnNetflix arrives as "launch 3 1", not as a key
        // entry.
        assertEquals(Arrays.asList("key 3 8", "key 3 0", "key 3 1", "key 3 7", "key 3 2", "key 4 15", "key 4 0", "key 11 0", "key 2 3",
                "key 2 2", "key 2 1", "key 2 0", "key 5 1", "key 5 4", "launch 3 1"), tv.received.subList(tv.received.size() - 15, tv.received.size()));
        // The number key btn5 is gone from this layout.
        assertEquals(View.GONE, vizio.btn5.getVisibility());

        // The keyboard: each typed character goes as codeset 0 with its code, accents stripped.
        EditText field = TestHost.keyboard(main);
        // Setting "h" and then "hé" sends only what each edit adds: h as code 104, then é with its
        // accent stripped, as e with code 101.
        for (String text : Arrays.asList("h", "h\u00e9")) {
            int sent = tv.received.size();
            field.setText(text);
            await(() -> tv.received.size() > sent);
        }
        assertEquals(Arrays.asList("key 0 104", "key 0 101"), tv.received.subList(tv.received.size() - 2, tv.received.size()));
    }

    /** Vizio's touchpad (SwipeActionHandler 4, the AdbKeyCode path): a swipe sends its key_command. */
    @Test
    public void touchpadSwipeSendsItsKeyCommand() throws Exception {
        start("2468");
        pickAndType("2468");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_remote);
        // The swipe goes to seventhView's touchpad; the awaited entry "key 3 1" is the same one
        // btnLeft sends in the remote test.
        TestHost.swipeLeft(((RemoteFragment) TestHost.shown(main)).binding.seventhView.touchpadView);
        await(() -> tv.received.contains("key 3 1"));
    }

    /** The Apps tab lists the SmartCast apps and a tap launches one on the TV (app/launch). */
    @Test
    public void appsTabListsTheAppsAndATapLaunchesOne() throws Exception {
        start("2468");
        pickAndType("2468");
        AppsFragment apps = TestHost.appsTab(main);
        // The list fills only after pairing, so await idles until four items exist; the second
        // item, at index 1, is the one tapped below.
        await(() -> apps.getViewModel().displayItems.size() == 4);
        assertEquals("Netflix", ((GarraliaApp) apps.getViewModel().displayItems.get(1)).getName());
        int sent = tv.received.size();
        // findViewHolderForAdapterPosition only finds holders for laid-out rows, which is why the
        // list goes through RokuTest.laidOut first; the tap sends "launch 3 1", the same entry
        // btnNetflix sends.
        RokuTest.laidOut(apps.getBinding().recyclerView).findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> tv.received.size() > sent);
        assertEquals("launch 3 1", tv.received.get(tv.received.size() - 1));
    }
}
