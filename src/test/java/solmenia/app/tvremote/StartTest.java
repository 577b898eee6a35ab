package solmenia.app.tvremote;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.apps.AppsFragment;
import solmenia.app.tvremote.ui.fragments.casts.CastsFragment;
import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment;
import solmenia.app.tvremote.ui.fragments.settings.SettingsFragment;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static solmenia.app.tvremote.TestHost.shown;

/** The program's start (launcher to main screen) and the main screen's four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void stop() {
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
        bar.setSelectedItemId(R.id.navigation_casts);
        assertTrue(shown(main) instanceof CastsFragment);
        bar.setSelectedItemId(R.id.navigation_remote);
        assertTrue(shown(main) instanceof RemoteFragment);
        bar.setSelectedItemId(R.id.navigation_settings);
        assertTrue(shown(main) instanceof SettingsFragment);
        bar.setSelectedItemId(R.id.navigation_apps);
        assertTrue(shown(main) instanceof AppsFragment);
    }
}
