package solmenia.app.tvremote.ui.fragments.remote;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.WebOSTVService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import app.binding.ViewBindingBase;
import app.cast.CastSession;
import app.remote.ui.DeviceListDialogTest;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.ui.activities.MainActivity;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: text, input select, power, volume, mute and channel keys reach a connected LG webOS stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LgRemoteTest {
    private MainActivity main;
    private DeviceService tv;

    @After
    public void tearDown() {
        CastSession.disconnect();
        DeviceListDialogTest.stop();
    }

    private ViewBindingBase lgRemote() {
        main = TestHost.start();
        tv = DeviceListDialogTest.webOsTv("127.0.0.7", "Den TV").getServiceByName(WebOSTVService.ID);
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), "Den TV");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_remote);
        ViewBindingBase lg = ((RemoteFragment) TestHost.shown(main)).binding.thirdView;
        tv.sentCommands.clear();
        return lg;
    }

    @Test
    public void typedCharactersAndBackspaceGoThroughTextInput() {
        lgRemote();
        EditText field = TestHost.keyboard(main);
        field.setText("h");
        field.setText("hi");
        field.setText("h");
        assertEquals(Arrays.asList("sendText:h", "sendText:i", "sendDelete"), tv.sentCommands);
    }

    @Test
    public void inputKeyListsTheTvInputsAndTheChoiceSwitchesIt() {
        ViewBindingBase lg = lgRemote();
        for (String name : new String[] {"HDMI 1", "HDMI 2"}) {
            ExternalInputInfo input = new ExternalInputInfo();
            input.setId(name.replace(' ', '_'));
            input.setName(name);
            tv.externalInputs.add(input);
        }
        lg.inputButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getCount());
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("getExternalInputList", "setExternalInput:HDMI_2"), tv.sentCommands);
    }

    @Test
    public void powerVolumeMuteAndChannelKeys() {
        ViewBindingBase lg = lgRemote();
        lg.btnPower.performClick();
        lg.btnVolUp.performClick();
        lg.btnVolDown.performClick();
        lg.btnMute.performClick();
        lg.btnChUp.performClick();
        lg.btnChDown.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("powerOff", "volumeUp", "volumeDown", "getMute", "setMute:true", "channelUp", "channelDown"), tv.sentCommands);
    }
}
