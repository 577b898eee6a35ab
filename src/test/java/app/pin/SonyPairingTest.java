package app.pin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;


import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DIALService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.ads.PrefsStore;
import app.binding.ViewBindingBase;
import app.cast.CastSession;
import app.remote.ui.DeviceListDialogTest;
import app.repository.RokuTest;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.apps.AppsFragment;
import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment;
import standin.SonyTv;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sony Bravia: PIN pairing from the picker, the Remote tab and the Apps tab against a stand-in TV. */
@RunWith(RobolectricTestRunner.class)
public class SonyPairingTest {
    /**
     * Tests that restart the server replace it here, so tearDown stops the newest instance.
     */
    private SonyTv tv;
    private MainActivity main;

    @After
    public void tearDown() {
        CastSession.disconnect();
        DeviceListDialogTest.stop();
        tv.stop();
    }

    /**
     * Polls done up to 500 times, idling the main looper and sleeping 10 ms between tries, so it
     * waits about five seconds at most. A final idle follows the loop, so a condition that is
     * already true costs one idle. It never throws when done stays false.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the TV and types pin into the app's PIN dialog. */
    private void pickAndType(String pin) throws InterruptedException {
        // The dialog is read right after the tap, so the app must already have shown it by the
        // time tapRow's idle returns.
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), "Bravia");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Waiting for the first server entry makes sure the app's first request has arrived before
        // any PIN is typed.
        await(() -> tv.received.size() > 0);
        ((EditText) shadowOf(dialog).getView()).setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The PIN is the last word of the request that carries it, so an entry ending in " 5678"
        // marks that PIN as sent.
        await(() -> tv.received.stream().anyMatch(r -> r.endsWith(" " + pin)));
    }

    /** Starts the program, discovery finding the TV (a new start of the app after DeviceListDialogTest.stop). */
    private void start() {
        main = TestHost.start();
        // The picker row named "Bravia" comes from this device, which carries a DIALService at
        // 127.0.0.1.
        ConnectableDevice device = new ConnectableDevice("127.0.0.1", "Bravia", "KD-55X90", "X90");
        device.setManufacturer("Sony");
        device.addService(new DIALService());
        DiscoveryManager.getInstance().addDevice(device);
    }

    private void connect() throws Exception {
        // Pairs with the PIN the server expects, so callers start from a connected session.
        tv = new SonyTv("5678");
        start();
        pickAndType("5678");
    }

    @Test
    public void wrongPinShowsNoticeThenRightPinConnectsAndKeepsCookie() throws Exception {
        // Builds the same device start does, with a server that accepts 1357.
        tv = new SonyTv("1357");
        main = TestHost.start();
        ConnectableDevice device = new ConnectableDevice("127.0.0.1", "Bravia", "KD-55X90", "X90");
        device.setManufacturer("Sony");
        device.addService(new DIALService());
        DiscoveryManager.getInstance().addDevice(device);
        // With the wrong PIN 0000, the app raises a dialog whose title, not its message, is the
        // wrong_pin string.
        pickAndType("0000");
        await(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(main.getString(R.string.wrong_pin), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // No connection was made, so TvConnector.connectedIp stays null.
        assertEquals(null, TvConnector.connectedIp);

        pickAndType("1357");
        await(() -> TvConnector.connectedIp != null);
        // The last entry is the request carrying the right PIN, for example "register TVRemote:x
        // 1357"; its second word is the client id sent.
        String client = tv.received.get(tv.received.size() - 1).split(" ")[1];
        // On a successful pair, TvConnector.connectedIp holds a value starting with "auth=".
        assertTrue(TvConnector.connectedIp.startsWith("auth="));
        assertEquals(client, "TVRemote:" + PrefsStore.instance.getSonyRegisteredTokens().get("127.0.0.1"));
    }

    /** A second connect registers the stored client id again without the PIN; a TV that forgot it asks for the PIN. */
    @Test
    public void aSecondConnectReusesTheStoredIdWithoutAskingThePin() throws Exception {
        connect();
        await(() -> TvConnector.connectedIp != null);
        String id = "TVRemote:" + PrefsStore.instance.getSonyRegisteredTokens().get("127.0.0.1");
        CastSession.disconnect();
        // Taking the latest dialog before reconnecting lets the assertSame below prove that no new
        // PIN dialog came up.
        AlertDialog pinDialog = ShadowAlertDialog.getLatestAlertDialog();
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), "Bravia");
        await(() -> TvConnector.connectedIp != null);
        // The reconnect sends the stored id with 1234 instead of a typed PIN, and connects.
        assertEquals("register " + id + " 1234", tv.received.get(tv.received.size() - 1));
        assertSame(pinDialog, ShadowAlertDialog.getLatestAlertDialog());

        // A reset TV refuses the stored id (401): it is dropped and the PIN dialog asks again.
        CastSession.disconnect();
        tv.stop();
        // A new SonyTv instance holds no registered ids and accepts 5678, so the stored id is now
        // unknown to it.
        tv = new SonyTv("5678");
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), "Bravia");
        // The wait ends once some dialog other than pinDialog is the latest.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != pinDialog);
        assertEquals("register " + id + " 1234", tv.received.get(0));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(null, PrefsStore.instance.getSonyRegisteredTokens().get("127.0.0.1"));
    }

    /** The Sony remote's keys send their IRCC codes: the D-pad, home, back, power, media, volume up, mute, 1 and Netflix. */
    @Test
    public void remoteKeysSendTheirIrccCodesAndTypedTextItsForm() throws Exception {
        connect();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_remote);
        // sixthView is used directly, without checking which layout is visible.
        ViewBindingBase sony = ((RemoteFragment) TestHost.shown(main)).binding.sixthView;
        for (View key : Arrays.asList(sony.btnUp, sony.btnDown, sony.btnLeft, sony.btnRight, sony.btnEnter, sony.btnHome, sony.btnBackMouse,
                sony.btnPower, sony.btnPlay, sony.btnPause, sony.btnStop, sony.btnRewind, sony.btnFwd, sony.btnRecord, sony.btnVolUp, sony.btnMute,
                sony.btn1, sony.btnNetflix)) {
            // Each press waits for a new entry, so the 18 keys map in order onto the last 18
            // entries.
            int sent = tv.received.size();
            key.performClick();
            await(() -> tv.received.size() > sent);
        }
        // The codes are compared as the exact strings the server records, in the order of the key
        // list above.
        assertEquals(Arrays.asList("ircc AAAAAQAAAAEAAAB0Aw==", "ircc AAAAAQAAAAEAAAB1Aw==", "ircc AAAAAQAAAAEAAAA0Aw==",
                "ircc AAAAAQAAAAEAAAAzAw==", "ircc AAAAAQAAAAEAAABlAw==", "ircc AAAAAQAAAAEAAABgAw==", "ircc AAAAAgAAAJcAAAAjAw==",
                "ircc AAAAAQAAAAEAAAAVAw==", "ircc AAAAAgAAAJcAAAAaAw==", "ircc AAAAAgAAAJcAAAAZAw==", "ircc AAAAAgAAAJcAAAAYAw==",
                "ircc AAAAAgAAAJcAAAAbAw==", "ircc AAAAAgAAAJcAAAAcAw==", "ircc AAAAAgAAAJcAAAAgAw==", "ircc AAAAAQAAAAEAAAASAw==",
                "ircc AAAAAQAAAAEAAAAUAw==", "ircc AAAAAQAAAAEAAAAAAw==", "ircc AAAAAgAAABoAAAB8Aw=="),
                tv.received.subList(tv.received.size() - 18, tv.received.size()));

        // The keyboard: each edit sends the form's whole text.
        EditText field = TestHost.keyboard(main);
        // Each edit sends the whole field: "h", then "hi", then "h" again after a deletion, never
        // only the change.
        for (String text : Arrays.asList("h", "hi", "h")) {
            int sent = tv.received.size();
            field.setText(text);
            await(() -> tv.received.size() > sent);
        }
        assertEquals(Arrays.asList("setTextForm h", "setTextForm hi", "setTextForm h"), tv.received.subList(tv.received.size() - 3, tv.received.size()));
    }

    /** After a new start the TV registers the stored id again; the Apps tab, left showing, lists its applications and a tap launches one (setActiveApp). */
    @Test
    public void appsTabListsTheAppsAndATapLaunchesOne() throws Exception {
        connect();
        await(() -> TvConnector.connectedIp != null);
        // Disconnecting, stopping, rerunning RemoteApplication.onCreate and calling start together
        // act as a fresh launch, with the paired token still in PrefsStore.
        CastSession.disconnect();
        DeviceListDialogTest.stop();
        RemoteApplication.instance.onCreate();
        start();
        // No PIN is typed: the stored id registers again. The picker was opened from the Apps tab,
        // so that fragment is still the one shown.
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), "Bravia");
        AppsFragment apps = (AppsFragment) TestHost.shown(main);
        // Three items appear once the list arrives; tapping position 1 makes the server record
        // setActiveApp with the app's package name.
        await(() -> apps.getViewModel().displayItems.size() == 3);
        int sent = tv.received.size();
        RokuTest.laidOut(apps.getBinding().recyclerView).findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> tv.received.size() > sent);
        assertEquals("setActiveApp com.sony.dtv.netflix", tv.received.get(tv.received.size() - 1));
    }
}
