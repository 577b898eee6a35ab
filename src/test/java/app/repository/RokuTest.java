package app.repository;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.RokuService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.binding.BaseRemoteBinding;
import app.cast.CastSession;
import app.remote.ui.DeviceListDialogTest;
import input.InputDialogFragment;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.models.RokuChannel;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.apps.AppsFragment;
import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment;
import standin.RokuTv;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Issues 4-6 for Roku: picked in the device picker, its ECP stand-in gets the app's channel list, launch, keys, power and text. */
@RunWith(RobolectricTestRunner.class)
public class RokuTest {
    private RokuTv tv;
    private MainActivity main;
    private BottomNavigationView bar;

    @Before
    public void connectThroughThePicker() throws Exception {
        tv = new RokuTv(0);
        System.setProperty("roku.ecp.port", String.valueOf(tv.port()));
        main = TestHost.start();
        bar = main.findViewById(R.id.nav_view);
        ConnectableDevice roku = new ConnectableDevice("127.0.0.1", "Roku Express", "3930X", "3930X");
        roku.addService(new RokuService());
        DiscoveryManager.getInstance().addDevice(roku);
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), "Roku Express");
        assertSame(roku, CastSession.device);
        assertNotNull(app.commands.AppState.repository);
    }

    @After
    public void tearDown() {
        CastSession.disconnect();
        DeviceListDialogTest.stop();
        tv.stop();
    }

    /** Runs the main looper until the stand-in TV has received each request (in any order); returns all it received. */
    private List<String> await(String... requests) throws InterruptedException {
        for (int i = 0; i < 100 && !tv.received.containsAll(Arrays.asList(requests)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!tv.received.containsAll(Arrays.asList(requests))) throw new AssertionError(tv.received.toString());
        return tv.received;
    }

    @Test
    public void appsTabListsTheChannelsAndATapLaunchesOne() throws Exception {
        bar.setSelectedItemId(R.id.navigation_remote);
        TestHost.shown(main);
        bar.setSelectedItemId(R.id.navigation_apps);
        AppsFragment apps = (AppsFragment) TestHost.shown(main);
        await("GET /query/apps");
        List<Object> items = apps.getViewModel().displayItems;
        for (int i = 0; i < 100 && items.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(main.getString(R.string.all_channels), items.get(0));
        assertEquals("Netflix", ((RokuChannel) items.get(1)).getName());
        assertEquals("837", ((RokuChannel) items.get(2)).getId());

        RecyclerView grid = apps.getBinding().recyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        await("POST /launch/12");
    }

    /** The D-pad sends Direction's ECP names; power toggles PowerOff / PowerOn+Home; typed text goes as Lit_ keys. */
    @Test
    public void remoteKeysPowerAndTypedTextReachTheTv() throws Exception {
        bar.setSelectedItemId(R.id.navigation_remote);
        BaseRemoteBinding roku = ((RemoteFragment) TestHost.shown(main)).binding.fourthView;
        assertEquals(View.VISIBLE, roku.getRoot().getVisibility());
        roku.upButton.performClick();
        roku.leftButton.performClick();
        roku.selectButton.performClick();
        await("POST /keypress/Up", "POST /keypress/Left", "POST /keypress/Select");

        roku.powerButton.performClick();
        await("POST /keypress/PowerOff");
        roku.powerButton.performClick();
        List<String> got = await("POST /keypress/PowerOn", "POST /keypress/Home");
        assertEquals(got.indexOf("POST /keypress/PowerOn") + 1, got.indexOf("POST /keypress/Home"));

        // A free user's keyboard key shows the upgrade offer first (no ad to show); closing it opens the typing dialog.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        roku.keyboardButton.performClick();
        Intent upgrade = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(upgrade, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        InputDialogFragment typing = (InputDialogFragment) main.getSupportFragmentManager().findFragmentByTag("INPUT_Fragment");
        EditText field = find(typing.getDialog().getWindow().getDecorView());
        field.append("h");
        field.append("é");
        field.getText().delete(1, 2);
        await("POST /keypress/Lit_h", "POST /keypress/Lit_e", "POST /keypress/Backspace");
    }

    static EditText find(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
