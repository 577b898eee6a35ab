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
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the Apps tab, empty with no TV; with a webOS stand-in TV it lists its apps, launches one, keeps a favourite. */
@RunWith(RobolectricTestRunner.class)
public class AppsFragmentTest {

    private final boolean forceUpgrade = RemoteConfigHolder.getInstance().forceUpgrade;
    private final boolean preferAdmob = RemoteConfigHolder.getInstance().preferAdmobOverIap;

    @After
    public void tearDown() {
        RemoteConfigHolder.getInstance().forceUpgrade = forceUpgrade;
        RemoteConfigHolder.getInstance().preferAdmobOverIap = preferAdmob;
        CastSession.disconnect();
        TestHost.stop();
    }

    static RecyclerView laidOut(AppsFragment apps) {
        RecyclerView grid = apps.getBinding().recyclerView;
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

        WebOSTVService tv = new WebOSTVService();
        tv.launchPoints = new JSONArray()
                .put(new JSONObject().put("id", "netflix").put("title", "Netflix"))
                .put(new JSONObject().put("id", "youtube.leanback.v4").put("title", "YouTube"));
        ConnectableDevice device = new ConnectableDevice(null, "LG TV", "OLED55C1", "55C1");
        device.addService(tv);
        main.connectWithRetry(0, device);
        apps = TestHost.appsTab(main);
        RecyclerView grid = laidOut(apps);
        assertEquals(3, grid.getAdapter().getItemCount()); // "All apps" and the TV's two
        assertEquals("YouTube", ((LGApp) findApp(apps, "youtube.leanback.v4")).getTitle());
        int netflix = apps.getViewModel().displayItems.indexOf(findApp(apps, "netflix"));
        grid.findViewHolderForAdapterPosition(netflix).itemView.performClick();
        assertEquals("launchApp:netflix", tv.sentCommands.get(tv.sentCommands.size() - 1));
        RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(netflix);
        ((LgAppViewHolder) row).binding.actionButton.performClick();
        TestHost.shown(main);
        // The star: kept in PrefsStore, and the app heads the list under the favourites.
        List<?> kept = PrefsStore.instance.getFavoriteApps();
        assertEquals(1, kept.size());
        assertEquals("netflix", ((FavoriteApp) kept.get(0)).getId());
        assertEquals("Netflix", ((FavoriteApp) kept.get(0)).getName());
        assertEquals(main.getString(R.string.favorite_apps), apps.getViewModel().displayItems.get(0));
        assertTrue(((LGApp) apps.getViewModel().displayItems.get(1)).isFavorite());
    }

    @Test
    public void connectingWhileTheAppsTabShowsFillsTheGrid() throws Exception {
        MainActivity main = TestHost.start();
        ConnectableDevice device = DeviceListDialogTest.webOsTv("127.0.0.8", "Hall TV");
        ((WebOSTVService) device.getServiceByName(WebOSTVService.ID)).launchPoints = new JSONArray()
                .put(new JSONObject().put("id", "netflix").put("title", "Netflix"));
        RecyclerView grid = laidOut((AppsFragment) TestHost.shown(main));
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), "Hall TV");
        grid = laidOut((AppsFragment) TestHost.shown(main));
        assertEquals(2, grid.getChildCount()); // "All apps" and Netflix
        DeviceListDialogTest.stop();
    }

    @Test
    public void aFreeUserKeepsTwoFavouritesAndIsOfferedTheUpgradeForTheThird() throws Exception {
        MainActivity main = TestHost.start();
        ConnectableDevice device = DeviceListDialogTest.webOsTv("127.0.0.9", "Attic TV");
        JSONArray points = new JSONArray();
        for (String id : new String[] {"a", "b", "c"}) points.put(new JSONObject().put("id", id).put("title", id));
        ((WebOSTVService) device.getServiceByName(WebOSTVService.ID)).launchPoints = points;
        DeviceListDialogTest.tapRow(DeviceListDialogTest.openPicker(main), "Attic TV");
        AppsFragment apps = (AppsFragment) TestHost.shown(main);
        RemoteConfigHolder.getInstance().forceUpgrade = true;
        RemoteConfigHolder.getInstance().preferAdmobOverIap = false;
        star(apps, "a");
        star(apps, "b");
        while (shadowOf(main).getNextStartedActivity() != null) { }
        star(apps, "c");
        assertEquals(2, PrefsStore.instance.getFavoriteApps().size());
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().contains("UpgradePremium"));
        DeviceListDialogTest.stop();
    }

    /** Taps the star of the app's row under all apps. */
    static void star(AppsFragment apps, String id) {
        int position = apps.getViewModel().displayItems.lastIndexOf(findApp(apps, id));
        ((LgAppViewHolder) laidOut(apps).findViewHolderForAdapterPosition(position)).binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Object findApp(AppsFragment apps, String id) {
        for (Object item : apps.getViewModel().displayItems) {
            if (item instanceof LGApp && ((LGApp) item).getId().equals(id)) return item;
        }
        throw new AssertionError("no app " + id + " in " + apps.getViewModel().displayItems);
    }
}
