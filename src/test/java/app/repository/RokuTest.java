/*
 * Drives the app in Robolectric against a RokuTv server on the local machine. Setup points the app
 * at that server through system properties, starts the main screen and picks the only device the
 * device picker lists. Each test then uses one part of the app: the Apps tab, the Remote tab keys,
 * the typing and voice dialogs, the touchpad or a cast. It then checks the HTTP request lines the
 * server logged in tv.received, or the downloads in tv.fetched. tearDown disconnects and stops the
 * server, so each test gets a new one; laidOut is also used by AndroidTvTest.
 */
package app.repository;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import app.ads.AdManager;
import app.binding.BaseRemoteBinding;
import app.cast.CastSession;
import app.commands.AppState;
import app.remote.ui.DeviceListDialogTest;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.models.MediaItem;
import solmenia.app.tvremote.models.MediaType;
import solmenia.app.tvremote.models.RokuChannel;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.apps.AppsFragment;
import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment;
import standin.RokuTv;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Roku: picked in the device picker, its ECP stand-in lists and launches channels and gets keys, power and text. */
@RunWith(RobolectricTestRunner.class)
public class RokuTest {
    /**
     * Created anew for every test in connectThroughThePicker; the assertions read its logged
     * request lines (received) and its file downloads (fetched).
     */
    private RokuTv tv;
    private MainActivity main;
    private BottomNavigationView bar;

    @Before
    public void connectThroughThePicker() throws Exception {
        tv = new RokuTv(0);
        // Both properties are set before TestHost.start(), so they are in place when the app
        // starts; the SSDP target is the loopback address at the server's own SSDP port.
        System.setProperty("roku.ecp.port", String.valueOf(tv.port()));
        System.setProperty("connectsdk.ssdp.targets", "127.0.0.1:" + tv.ssdp.port());
        main = TestHost.start();
        TestHost.settle(main);
        bar = main.findViewById(R.id.nav_view);
        RecyclerView picker = DeviceListDialogTest.openPicker(main);
        // The picker fills as discovery answers, so the test waits until exactly one row, the
        // Roku, is listed before tapping it.
        await(() -> picker.getAdapter().getItemCount() == 1);
        // The row is tapped only after laidOut, because a RecyclerView creates its row views
        // during layout; the repository being non-null afterwards shows a connection was made.
        DeviceListDialogTest.tapRow(laidOut(picker), "Roku Express");
        assertNotNull(AppState.repository);
    }

    @After
    public void tearDown() {
        AdManager.instance.lastShownTime = 0; // the upgrade offer a key showed starts the ads' cooldown
        CastSession.disconnect();
        DeviceListDialogTest.stop();
        System.clearProperty("connectsdk.ssdp.targets");
        tv.stop();
    }

    /** Runs the main looper until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each wait, so one that already holds returns at once. At
        // most 100 rounds of a 50 ms sleep plus a main-looper idle give about 5 seconds before the
        // final assertion fails.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    private void got(String... requests) throws Exception {
        // containsAll only checks that each line arrived at some point, in any order and any
        // number of times. Tests that care about order or counts therefore compare indexOf
        // positions or count lines separately.
        await(() -> tv.received.containsAll(Arrays.asList(requests)));
    }

    public static RecyclerView laidOut(RecyclerView list) {
        // The width is exactly 1080 px and the height at most 1920, so rows get bound and
        // findViewHolderForAdapterPosition can return a holder; the same list is returned for
        // chaining.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void appsTabListsTheChannelsAndATapLaunchesOne() throws Exception {
        AppsFragment apps = TestHost.appsTab(main);
        List<Object> items = apps.getViewModel().displayItems;
        // Three items: the all-channels header string first, then RokuChannel entries from the
        // server's app list, so adapter position 1 is Netflix.
        await(() -> items.size() == 3);
        assertEquals(main.getString(R.string.all_channels), items.get(0));
        assertEquals("Netflix", ((RokuChannel) items.get(1)).getName());
        laidOut(apps.getBinding().recyclerView).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping Netflix launches channel id 12, the same id the Remote tab's Netflix key sends
        // below.
        got("GET /query/apps", "POST /launch/12");
    }

    /**
     * Keys go by Direction's ECP names, app keys as their channel's launch, the input key's choice as its Input key; power toggles
     * PowerOff / PowerOn+Home; typed text goes as Lit_ keys.
     */
    @Test
    public void remoteKeysPowerAndTypedTextReachTheTv() throws Exception {
        bar.setSelectedItemId(R.id.navigation_remote);
        // fourthView is the Roku layout of the Remote tab; its being visible shows the tab chose
        // it for the connected device.
        BaseRemoteBinding roku = ((RemoteFragment) TestHost.shown(main)).binding.fourthView;
        assertEquals(View.VISIBLE, roku.getRoot().getVisibility());
        roku.upButton.performClick();
        roku.selectButton.performClick();
        // The first power press sends PowerOff. The second sends PowerOn followed at once by Home,
        // which the adjacent-index check below enforces.
        roku.powerButton.performClick();
        got("POST /keypress/Up", "POST /keypress/Select", "POST /keypress/PowerOff");
        roku.powerButton.performClick();
        got("POST /keypress/PowerOn", "POST /keypress/Home");
        assertEquals(tv.received.indexOf("POST /keypress/PowerOn") + 1, tv.received.indexOf("POST /keypress/Home"));
        for (View key : Arrays.asList(roku.backButton, roku.homeButton, roku.instantReplayButton, roku.infoButton, roku.rewindButton,
                roku.playButton, roku.forwardButton, roku.netflixButton, roku.youtubeButton, roku.appletvButton, roku.volumeUpButton, roku.muteButton)) {
            key.performClick();
        }
        // Order is not checked here; the three app keys arrive as channel launches, not
        // keypresses.
        got("POST /keypress/Back", "POST /keypress/InstantReplay", "POST /keypress/Info", "POST /keypress/Rev", "POST /keypress/Play",
                "POST /keypress/Fwd", "POST /launch/12", "POST /launch/837", "POST /launch/551012", "POST /keypress/VolumeUp", "POST /keypress/VolumeMute");
        roku.inputButton.performClick();
        AlertDialog inputs = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The input dialog lists six entries; choosing index 2 and confirming sends InputHDMI2.
        assertEquals(6, inputs.getListView().getCount());
        shadowOf(inputs).clickOnItem(2);
        inputs.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        got("POST /keypress/InputHDMI2");
        // Home was sent twice: once after PowerOn and once by the Home key in the loop.
        assertEquals(2, tv.received.stream().filter("POST /keypress/Home"::equals).count());

        // A free user's keyboard key shows the upgrade offer (no ad to show); once it closes the typing dialog opens.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        roku.keyboardButton.performClick();
        // The loop above empties earlier started activities, so the next one read here is the one
        // the keyboard key started. Returning RESULT_CANCELED for it closes the offer, and the
        // idle lets the typing dialog open.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup typing = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("INPUT_Fragment")).requireDialog()
                .findViewById(android.R.id.custom);
        // The dialog's custom area holds the text field as its first child; each edit is sent as
        // it is made.
        EditText field = (EditText) typing.getChildAt(0);
        field.append("h");
        // The accented letter reaches the TV as Lit_e, as the expected lines show.
        field.append("é");
        // Deleting the one character at index 1 sends a Backspace; the space typed next goes as
        // Lit_ followed by a space.
        field.getText().delete(1, 2);
        field.append(" ");
        got("POST /keypress/Lit_h", "POST /keypress/Lit_e", "POST /keypress/Backspace", "POST /keypress/Lit_ ");
        assertEquals(tv.received.indexOf("POST /keypress/Lit_h") + 1, tv.received.indexOf("POST /keypress/Lit_e"));
    }

    /** A cast video goes to the Roku's media player channel (RokuService over ECP), which fetches it from the phone. */
    @Test
    public void aCastVideoGoesToTheMediaPlayerChannelWhichFetchesIt() throws Exception {
        File clip = new File(main.getFilesDir(), "clip.mp4");
        byte[] bytes = "bytes of a clip".getBytes(StandardCharsets.UTF_8);
        // The TV's download of the clip must match these bytes exactly.
        Files.write(clip.toPath(), bytes);
        main.openMediaItem(new ArrayList<>(List.of(new MediaItem("clip", clip.getPath(), null, MediaType.VIDEO))), 0);
        // Waiting on fetched means the TV has already requested the clip, not just received the
        // launch.
        await(() -> !tv.fetched.isEmpty());
        // The received list is the failure message; the launch goes to channel 15985 with t=v and
        // a u= parameter that holds an http URL.
        assertTrue(tv.received.toString(), tv.received.stream().anyMatch(r -> r.startsWith("POST /launch/15985?t=v&u=http")));
        assertArrayEquals(bytes, tv.fetched.get(0).body());
    }

    /** Roku's touchpad (SwipeActionHandler 3): a swipe goes as its ECP direction. */
    @Test
    public void touchpadSwipeGoesAsItsDirection() throws Exception {
        bar.setSelectedItemId(R.id.navigation_remote);
        TestHost.swipeLeft(((RemoteFragment) TestHost.shown(main)).binding.fourthView.swipeView);
        got("POST /keypress/Left");
    }

    /** The voice key asks for speech (after the upgrade offer a free user gets instead of an ad); what was heard goes as Lit_ keys. */
    @Test
    public void voiceKeyTypesWhatWasHeard() throws Exception {
        bar.setSelectedItemId(R.id.navigation_remote);
        BaseRemoteBinding roku = ((RemoteFragment) TestHost.shown(main)).binding.fourthView;
        // Earlier started activities are drained, so the next one read is what the voice key
        // started: first the upgrade offer, cancelled here, then the speech recognizer.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        roku.voiceButton.performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent speech = shadowOf(main).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // The recognizer result holds one phrase, "hi"; each letter is then sent in order as its
        // own Lit_ key.
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("hi")));
        shadowOf(main).receiveResult(speech, Activity.RESULT_OK, heard);
        got("POST /keypress/Lit_h", "POST /keypress/Lit_i");
        assertEquals(tv.received.indexOf("POST /keypress/Lit_h") + 1, tv.received.indexOf("POST /keypress/Lit_i"));
    }
}
