/*
 * Opens Settings as a free user, checks that the upgrade row shows, and checks that each tap on
 * the vibrate row flips the stored disable_vibrate preference and the view model's vibrateDisabled
 * value.
 */
package solmenia.app.tvremote.ui.fragments.settings;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.PrefsStore;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.ui.activities.MainActivity;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Settings tab: the vibrate row flips the stored preference; a free user sees the upgrade row. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    @After
    public void stop() {
        TestHost.stop();
    }

    @Test
    public void vibrateRowTogglesThePreferenceAndFreeUserSeesUpgrade() {
        MainActivity main = TestHost.start();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_settings);
        SettingsFragment settings = (SettingsFragment) TestHost.shown(main);
        // sixthButton is the upgrade row, visible while no purchase is owned.
        assertEquals(View.VISIBLE, settings.binding.sixthButton.getVisibility());

        // The first tap stores true while vibrateDisabled reads FALSE; the second tap stores false
        // while it reads true, so both values are pinned after each tap.
        settings.binding.seventhButton.performClick();
        assertEquals(Boolean.TRUE, PrefsStore.instance.getPref(Boolean.TYPE, "disable_vibrate"));
        assertEquals(Boolean.FALSE, settings.getViewModel().vibrateDisabled.getValue());

        settings.binding.seventhButton.performClick();
        assertEquals(Boolean.FALSE, PrefsStore.instance.getPref(Boolean.TYPE, "disable_vibrate"));
        assertTrue((Boolean) settings.getViewModel().vibrateDisabled.getValue());
    }
}
