/*
 * Starts the app through TestHost and checks the main screen's bottom navigation: it has four
 * items, opens on the Apps tab, and each item shows its own fragment. The last test connects a TV
 * and makes a destination change. It then checks the toolbar title, the delayed menu rebuild and
 * the ad banner's visibility at two screen heights. After each test the cast session is
 * disconnected and TestHost is stopped, so the next start begins fresh.
 */
package solmenia.app.tvremote;

import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.cast.CastSession;

import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.apps.AppsFragment;
import solmenia.app.tvremote.ui.fragments.casts.CastsFragment;
import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment;
import solmenia.app.tvremote.ui.fragments.settings.SettingsFragment;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solmenia.app.tvremote.TestHost.shown;

/** The program's start (launcher to main screen) and the main screen's four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void stop() {
        CastSession.disconnect();
        TestHost.stop();
    }

    @Test
    public void launcherOpensMainScreenOnAppsTab() {
        MainActivity main = TestHost.start();
        BottomNavigationView bar = main.findViewById(R.id.nav_view);
        assertEquals(4, bar.getMenu().size());
        assertTrue(shown(main) instanceof AppsFragment);
    }

    @Test
    public void eachTabShowsItsScreen() {
        MainActivity main = TestHost.start();
        BottomNavigationView bar = main.findViewById(R.id.nav_view);
        // Each selection replaces the shown fragment; the sequence covers all four items and ends
        // back on Apps.
        bar.setSelectedItemId(R.id.navigation_casts);
        assertTrue(shown(main) instanceof CastsFragment);
        bar.setSelectedItemId(R.id.navigation_remote);
        assertTrue(shown(main) instanceof RemoteFragment);
        bar.setSelectedItemId(R.id.navigation_settings);
        assertTrue(shown(main) instanceof SettingsFragment);
        bar.setSelectedItemId(R.id.navigation_apps);
        assertTrue(shown(main) instanceof AppsFragment);
    }

    /**
     * Each destination change puts the connected TV's name in the toolbar and rebuilds the menu
     * 300 ms later; the banner hides on the Remote tab of a 1080 x 1920 screen, not on the other tabs nor
     * on a 1080 x 2340 screen. (The interstitial check it makes is AdManagerTest's.)
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void destinationChangeSetsTitleBannerAndMenu() {
        // At xxhdpi, 3 px per dp, so 360 x 640 dp is 1080 x 1920 px.
        MainActivity main = TestHost.start();
        TestHost.connectTv(main);
        // Title and menuUpgrade are cleared after connecting, so the assertions below show the
        // destination change set them again.
        main.setToolbarTitle("");
        main.menuUpgrade = null;
        BottomNavigationView bar = main.findViewById(R.id.nav_view);
        bar.setSelectedItemId(R.id.navigation_remote);
        // Moving the main looper 300 ms ahead runs the delayed menu rebuild.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The expected title is the name TestHost.connectTv gives the TV.
        assertEquals("Living room", main.getSupportActionBar().getTitle());
        assertNotNull(main.menuUpgrade);
        assertEquals(View.GONE, main.binding.adsContainer.getVisibility());

        bar.setSelectedItemId(R.id.navigation_settings);
        assertEquals(View.VISIBLE, main.binding.adsContainer.getVisibility());
        // Adds a height of 780 dp, which at 3 px per dp makes the screen 1080 x 2340 px; there the
        // Remote tab keeps the banner.
        RuntimeEnvironment.setQualifiers("+h780dp");
        bar.setSelectedItemId(R.id.navigation_remote);
        assertEquals(View.VISIBLE, main.binding.adsContainer.getVisibility());
    }
}
