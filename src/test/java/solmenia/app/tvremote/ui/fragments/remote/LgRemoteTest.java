/*
 * Drives the LG layout of the Remote tab against a local WebOsTv server and checks the requests it
 * records, in order. lgRemote starts the app, starts the TV, connects it through the device
 * picker, opens the Remote tab and waits for the launch-point request before clearing tv.received.
 * Each test then presses keys or dispatches touches, waits until tv.received reaches the expected
 * count and compares the list. tearDown disconnects the session and stops the picker and the TV
 * after every test.
 */
package solmenia.app.tvremote.ui.fragments.remote;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.connectsdk.device.ConnectableDevice;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;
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
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.ui.activities.MainActivity;
import standin.WebOsTv;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Text, the mouse, input select, power, volume, mute, channel, number and app keys reach a connected LG webOS stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LgRemoteTest {
    /**
     * Set by lgRemote; the tests use it to reach the keyboard field, the vibrator and the fragment
     * shown.
     */
    private MainActivity main;
    /**
     * Set by lgRemote; its received list holds each request the TV got, and tearDown hands it to
     * stopWebOsTv.
     */
    private WebOsTv tv;

    /**
     * Runs after every test, so the next test starts with no connected session and no running TV.
     */
    @After
    public void tearDown() throws InterruptedException {
        CastSession.disconnect();
        DeviceListDialogTest.stop();
        DeviceListDialogTest.stopWebOsTv(tv);
    }

    private ViewBindingBase lgRemote() throws InterruptedException {
        main = TestHost.start();
        tv = DeviceListDialogTest.startWebOsTv();
        ConnectableDevice device = DeviceListDialogTest.webOsTv("127.0.0.1", "Den TV");
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), "Den TV");
        // Blocks until the picker's connection completes; every key press in the tests needs a
        // connected device.
        TestHost.await(device::isConnected);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_remote);
        // thirdView is the LG layout inside the fragment's binding.
        ViewBindingBase lg = ((RemoteFragment) TestHost.shown(main)).binding.thirdView;
        // The launch-point request comes in after connecting; clearing received after it means
        // counts such as size() == 3 count only the test's own requests.
        TestHost.await(() -> tv.received.contains("ssap://com.webos.applicationManager/listLaunchPoints"));
        tv.received.clear();
        return lg;
    }

    @Test
    public void typedCharactersAndBackspaceGoThroughTextInput() throws InterruptedException {
        // The field goes "h", "hi", "h": the first change inserts "h", the second inserts only the
        // added "i", and the third deletes one character, leaving the TV's text at "h".
        lgRemote();
        EditText field = TestHost.keyboard(main);
        field.setText("h");
        field.setText("hi");
        field.setText("h");
        TestHost.await(() -> tv.received.size() == 3);
        assertEquals(Arrays.asList("ssap://com.webos.service.ime/insertText {\"text\":\"h\",\"replace\":0}",
                "ssap://com.webos.service.ime/insertText {\"text\":\"i\",\"replace\":0}",
                "ssap://com.webos.service.ime/deleteCharacters {\"count\":1}"), tv.received);
        assertEquals("h", tv.text.toString());
    }

    @Test
    public void inputKeyListsTheTvInputsAndTheChoiceSwitchesIt() throws Exception {
        ViewBindingBase lg = lgRemote();
        // Registers two inputs whose ids swap the space for an underscore, so "HDMI 2" gets the id
        // "HDMI_2".
        for (String name : new String[] {"HDMI 1", "HDMI 2"}) tv.inputs.put(new JSONObject().put("id", name.replace(' ', '_')).put("label", name));
        lg.inputButton.performClick();
        // The list dialog shows only once the TV has answered getExternalInputList, so the test
        // waits for it.
        TestHost.await(() -> ShadowAlertDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getCount());
        // Item 1 is "HDMI 2"; the positive button confirms it, which sends switchInput with
        // "HDMI_2".
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper by the click before waiting for the TV.
        shadowOf(Looper.getMainLooper()).idle();
        TestHost.await(() -> tv.received.size() == 2);
        assertEquals(Arrays.asList("ssap://tv/getExternalInputList", "ssap://tv/switchInput {\"inputId\":\"HDMI_2\"}"), tv.received);
    }

    /** The keys reach the TV; a key press vibrates unless the Settings switch turned vibration off. */
    @Test
    public void powerVolumeMuteChannelNumberAndAppKeys() throws InterruptedException {
        ViewBindingBase lg = lgRemote();
        Vibrator vibrator = main.getSystemService(Vibrator.class);
        // With disable_vibrate true the power key must not vibrate; set back to false, the volume
        // key must.
        PrefsStore.instance.putPref(true, "disable_vibrate");
        lg.btnPower.performClick();
        assertFalse(shadowOf(vibrator).isVibrating());
        PrefsStore.instance.putPref(false, "disable_vibrate");
        lg.btnVolUp.performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
        lg.btnVolDown.performClick();
        lg.btnMute.performClick();
        lg.btnChUp.performClick();
        lg.btnChDown.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mute key asks the TV's mute first, so its setMute follows the keys pressed after it.
        TestHost.await(() -> tv.received.size() == 7);
        assertEquals(Arrays.asList("ssap://system/turnOff", "ssap://audio/volumeUp", "ssap://audio/volumeDown", "ssap://audio/getMute",
                "ssap://tv/channelUp", "ssap://tv/channelDown", "ssap://audio/setMute {\"mute\":true}"), tv.received);
        // Key 5 goes as a button frame over the pointer socket and Netflix as a launcher request;
        // containsAll checks both without fixing their order.
        lg.btn5.performClick();
        lg.btnNetflix.performClick();
        TestHost.await(() -> tv.received.containsAll(Arrays.asList("type:button\nname:5\n\n", "ssap://system.launcher/launch {\"id\":\"netflix\"}")));
    }

    /** LG's mouse area moves, clicks and scrolls the TV's pointer; the other families' remotes offer no mouse. */
    @Test
    public void mouseAreaMovesClicksAndScrollsThePointer() throws InterruptedException {
        ViewBindingBase lg = lgRemote();
        // Segment 2 switches the LG remote to its mouse mode; the idle lets the switch take effect
        // before the drags.
        lg.segmentedType.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A drag of (30, 20) sends a move with dx 30.0 and dy 20.0, a (0, 0) drag is a tap and
        // sends a click, and 40 down on the swipe view sends a scroll with dy 40.0; the pointer
        // socket request comes first, making four.
        drag(lg.viewMouseBrowser, 30, 20);
        drag(lg.viewMouseBrowser, 0, 0);
        drag(lg.viewSwipeMouse, 0, 40);
        TestHost.await(() -> tv.received.size() == 4);
        assertEquals(Arrays.asList("ssap://com.webos.service.networkinput/getPointerInputSocket", "type:move\ndx:30.0\ndy:20.0\ndown:0\n\n",
                "type:click\n\n", "type:scroll\ndx:0.0\ndy:40.0\n\n"), tv.received);
        // The fifth and fourth views' segment 2 is hidden, so only the LG remote offers the mouse.
        RemoteFragment remote = (RemoteFragment) TestHost.shown(main);
        assertEquals(View.GONE, remote.binding.fifthView.segmentedType.getChildAt(2).getVisibility());
        assertEquals(View.GONE, remote.binding.fourthView.segmentedGroup.getChildAt(2).getVisibility());
    }

    /** A touch on the pad: down, a move by (dx, dy) unless both are 0 (a tap), up. */
    private static void drag(View pad, int dx, int dy) {
        // All three events share the down time t, at t, t + 10 and t + 20; the touch starts at
        // (10, 10) and ends at (10 + dx, 10 + dy), and a (0, 0) call sends only down and up at
        // (10, 10).
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        if (dx != 0 || dy != 0) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }
}
