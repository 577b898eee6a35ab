package solmenia.app.tvremote.ui.fragments.mirror;

import android.text.Html;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;

import app.cast.CastSession;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.casts.CastsFragment;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Casts hub's Screen mirror tile and its mode switch. */
@RunWith(RobolectricTestRunner.class)
public class ScreenMirrorTest {
    private ServerSocket relay;

    @Before
    public void loopbackRelay() throws Exception {
        // The web-mirror relay the screen connects to (mirror.relay.url): a loopback socket of the test's own.
        relay = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("mirror.relay.url", "http://127.0.0.1:" + relay.getLocalPort());
        FirebaseAnalytics.events.clear();
    }

    @After
    public void stop() throws Exception {
        TestHost.stop();
        relay.close();
    }

    @Test
    public void modeSwitchStoresTheModeAndShowsItsSteps() {
        MainActivity main = TestHost.start();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_casts);
        assertTrue(TestHost.shown(main) instanceof CastsFragment);
        TestHost.shown(main).requireView().findViewById(R.id.btn_mirror).performClick();
        ScreenMirrorFragment mirror = (ScreenMirrorFragment) TestHost.shown(main);

        mirror.requireView().findViewById(R.id.radio_miracast).performClick();
        assertEquals(3, CastSession.retryCount);
        assertEquals(View.VISIBLE, mirror.binding.webContainer.getVisibility());
        assertEquals(steps(main, R.string.steps_miracast), mirror.binding.stepsText.getText().toString());

        mirror.requireView().findViewById(R.id.radio_web).performClick();
        assertEquals(2, CastSession.retryCount);
        assertEquals(View.VISIBLE, mirror.binding.webContainer.getVisibility());
        assertEquals(steps(main, R.string.steps_web), mirror.binding.stepsText.getText().toString());

        mirror.requireView().findViewById(R.id.radio_direct).performClick();
        assertEquals(1, CastSession.retryCount);
        assertEquals(View.GONE, mirror.binding.webContainer.getVisibility());
        assertEquals(steps(main, R.string.steps_direct), mirror.binding.stepsText.getText().toString());
        assertTrue(FirebaseAnalytics.events.toString(), FirebaseAnalytics.events.containsAll(java.util.Arrays.asList(
                "zz_open_screen_mirroring_fragment", "zz_switch_miracast", "zz_switch_web_mirror", "zz_switch_direct_mirror")));
    }

    private static String steps(MainActivity main, int id) {
        return Html.fromHtml(main.getString(id), Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
