/*
 * Tests the Apps tab against a webOS TV server from DeviceListDialogTest. A test connects either
 * directly through MainActivity.connectWithRetry or by tapping a row in the device picker, waits
 * with TestHost.await until the view model's displayItems fill, then lays the RecyclerView out by
 * hand with laidOut so rows have view holders to click. findApp and star locate an app's row by
 * its id in displayItems. Remote-config flags a test changes are read into fields when the test
 * instance is built and written back in tearDown, before the cast session, host and TV are
 * stopped.
 */
package solmenia.app.tvremote.ui.fragments.apps;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.WebOSTVService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import android.os.Looper;

import app.ads.PrefsStore;
import app.ads.RemoteConfigHolder;
import app.remote.ui.DeviceListDialogTest;
import app.tvremote.adapter.LgAppViewHolder;
import app.cast.CastSession;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.models.FavoriteApp;
import solmenia.app.tvremote.models.LGApp;
import solmenia.app.tvremote.ui.activities.MainActivity;
import standin.WebOsTv;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Apps tab, empty with no TV; with a webOS stand-in TV it lists its apps, launches one, keeps a favourite. */
@RunWith(RobolectricTestRunner.class)
public class AppsFragmentTest {

    /**
     * JUnit builds a fresh instance for each test method, so this holds the value from before that
     * test changed it.
     */
    private final boolean forceUpgrade = RemoteConfigHolder.getInstance().forceUpgrade;
    private final boolean preferAdmob = RemoteConfigHolder.getInstance().preferAdmobOverIap;
    /**
     * Set by each test when it starts its TV; tearDown passes it to stopWebOsTv.
     */
    private WebOsTv tv;

    @After
    public void tearDown() throws InterruptedException {
        RemoteConfigHolder.getInstance().forceUpgrade = forceUpgrade;
        RemoteConfigHolder.getInstance().preferAdmobOverIap = preferAdmob;
        CastSession.disconnect();
        TestHost.stop();
        DeviceListDialogTest.stopWebOsTv(tv);
    }

    static RecyclerView laidOut(AppsFragment apps) {
        RecyclerView grid = apps.getBinding().recyclerView;
        // Measures exactly 1080 px wide and at most 1920 tall, then lays out at that size so the
        // grid creates view holders for its rows; without this findViewHolderForAdapterPosition
        // and getChildAt can return null, so it is rerun after every adapter change.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    @Test
    public void emptyWithoutTvThenListsLaunchesAndKeepsAFavourite() throws Exception {
        MainActivity main = TestHost.start();
        AppsFragment apps = (AppsFragment) TestHost.shown(main);
        // No TV: nothing listed, the empty state and both connect buttons show.
        assertTrue(apps.getViewModel().displayItems.isEmpty());
        assertTrue(apps.getBinding().empty);
        assertEquals(View.VISIBLE, apps.getBinding().btnConnectTop.getVisibility());
        assertEquals(View.VISIBLE, apps.getBinding().btnConnectBottom.getVisibility());

        tv = DeviceListDialogTest.startWebOsTv();
        // The TV reports these two apps; after the "All apps" header they make the three adapter
        // items awaited below.
        tv.launchPoints = new JSONArray()
                .put(new JSONObject().put("id", "netflix").put("title", "Netflix"))
                .put(new JSONObject().put("id", "youtube.leanback.v4").put("title", "YouTube"));
        ConnectableDevice device = new ConnectableDevice("127.0.0.1", "LG TV", "OLED55C1", "55C1");
        // The WebOSTVService is what makes the device talk to the started TV server.
        device.addService(new WebOSTVService());
        main.connectWithRetry(0, device);
        TestHost.await(device::isConnected);
        // The fragment is looked up again after connecting and used from here on in place of the
        // one captured at start.
        AppsFragment shown = TestHost.appsTab(main);
        TestHost.await(() -> laidOut(shown).getAdapter().getItemCount() == 3); // "All apps" and the TV's two
        apps = shown;
        RecyclerView grid = laidOut(apps);
        // The header takes its own row; the two apps share the next one.
        assertTrue(grid.getChildAt(1).getTop() > grid.getChildAt(0).getTop());
        assertEquals(grid.getChildAt(1).getTop(), grid.getChildAt(2).getTop());
        assertEquals("YouTube", ((LGApp) findApp(apps, "youtube.leanback.v4")).getTitle());
        // The index in displayItems is used as the adapter position, so the two lists must match
        // one to one.
        int netflix = apps.getViewModel().displayItems.indexOf(findApp(apps, "netflix"));
        grid.findViewHolderForAdapterPosition(netflix).itemView.performClick();
        // The TV records each request as its URI followed by its payload; the newest must be the
        // launch request carrying the tapped app's id.
        TestHost.await(() -> "ssap://system.launcher/launch {\"id\":\"netflix\"}".equals(tv.received.get(tv.received.size() - 1)));
        RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(netflix);
        ((LgAppViewHolder) row).binding.actionButton.performClick();
        TestHost.shown(main);
        // The star: kept in PrefsStore, and the app heads the list under the favourites.
        List<?> kept = PrefsStore.instance.getFavoriteApps();
        assertEquals(1, kept.size());
        assertEquals("netflix", ((FavoriteApp) kept.get(0)).getId());
        assertEquals("Netflix", ((FavoriteApp) kept.get(0)).getName());
        // After the star, displayItems opens with the favourites header and then the starred app
        // marked as favourite, so the same app appears twice in the list.
        assertEquals(main.getString(R.string.favorite_apps), apps.getViewModel().displayItems.get(0));
        assertTrue(((LGApp) apps.getViewModel().displayItems.get(1)).isFavorite());
    }

    @Test
    public void connectingWhileTheAppsTabShowsFillsTheGrid() throws Exception {
        MainActivity main = TestHost.start();
        tv = DeviceListDialogTest.startWebOsTv();
        // The name given here is the row label tapRow clicks in the picker.
        DeviceListDialogTest.webOsTv("127.0.0.1", "Hall TV");
        tv.launchPoints = new JSONArray().put(new JSONObject().put("id", "netflix").put("title", "Netflix"));
        RecyclerView grid = laidOut((AppsFragment) TestHost.shown(main));
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), "Hall TV");
        // Polling re-lays out the shown fragment's grid each time; two children are the header and
        // the single app.
        TestHost.await(() -> laidOut((AppsFragment) TestHost.shown(main)).getChildCount() == 2); // "All apps" and Netflix
        DeviceListDialogTest.stop();
    }

    @Test
    public void aFreeUserKeepsTwoFavouritesAndIsOfferedTheUpgradeForTheThird() throws Exception {
        MainActivity main = TestHost.start();
        tv = DeviceListDialogTest.startWebOsTv();
        DeviceListDialogTest.webOsTv("127.0.0.1", "Attic TV");
        for (String id : new String[] {"a", "b", "c"}) tv.launchPoints.put(new JSONObject().put("id", id).put("title", id));
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), "Attic TV");
        AppsFragment apps = (AppsFragment) TestHost.shown(main);
        // Four items are the header plus the apps a, b and c.
        TestHost.await(() -> apps.getViewModel().displayItems.size() == 4);
        TestHost.settle(main);
        // Set for this test so refusing the third star leads to an UpgradePremium activity;
        // tearDown restores both flags.
        RemoteConfigHolder.getInstance().forceUpgrade = true;
        RemoteConfigHolder.getInstance().preferAdmobOverIap = false;
        star(apps, "a");
        star(apps, "b");
        // Drains every activity started so far, so the next one read after the third star is the
        // one that star caused.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        star(apps, "c");
        // The third star is not stored: the free limit keeps the count at two.
        assertEquals(2, PrefsStore.instance.getFavoriteApps().size());
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().contains("UpgradePremium"));
        DeviceListDialogTest.stop();
    }

    /** Taps the star of the app's row under all apps. */
    static void star(AppsFragment apps, String id) {
        // A starred app appears twice, under favourites and under all apps; lastIndexOf picks the
        // later, all-apps row.
        int position = apps.getViewModel().displayItems.lastIndexOf(findApp(apps, id));
        ((LgAppViewHolder) laidOut(apps).findViewHolderForAdapterPosition(position)).binding.actionButton.performClick();
        // Idles so the click's posted work is done before the next star or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Object findApp(AppsFragment apps, String id) {
        for (Object item : apps.getViewModel().displayItems) {
            if (item instanceof LGApp && ((LGApp) item).getId().equals(id)) return item;
        }
        // The message lists every item so a failure shows what was actually there.
        throw new AssertionError("no app " + id + " in " + apps.getViewModel().displayItems);
    }
}
