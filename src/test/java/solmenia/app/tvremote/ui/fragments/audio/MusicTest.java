/*
 * Seeds the media store through the MediaRows helpers, opens the Audio tile from the Casts tab and
 * grants the audio permission, then checks the songs shown in the All tab, in one album and in one
 * artist, before opening a song. titles polls the SongsFragment view model until its song list is
 * non-null and returns the titles sorted in a TreeSet, so assertions do not depend on list order.
 * tap clicks every row whose item text contains the given name.
 */
package solmenia.app.tvremote.ui.fragments.audio;

import android.Manifest;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.TreeSet;

import app.tvremote.adapter.MediaAdapter;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.models.Song;
import solmenia.app.tvremote.ui.fragments.castcontrol.CastControlFragment;
import solmenia.app.tvremote.ui.activities.MainActivity;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static solmenia.app.tvremote.MediaRows.*;

/** The Audio tile's songs, albums and artists tabs; an album or an artist opens only its songs; a song opens the cast controls. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void anAlbumAndAnArtistOpenOnlyTheirSongs() {
        MainActivity main = TestHost.start();
        install();
        // Two songs share artist Ann (One, Two) and two share album Second (Two, Three), so the
        // album and the artist views each expect exactly two titles.
        song("One", 10, "Ann", 100, "First");
        song("Two", 10, "Ann", 200, "Second");
        song("Three", 20, "Bob", 200, "Second");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_casts);
        TestHost.shown(main).requireView().findViewById(R.id.btn_audio).performClick();
        Fragment audio = TestHost.shown(main);
        assertEquals(AudioViewPagerFragment.class, audio.getClass());
        // The tab strip is the first child of the pager fragment's root view.
        TabLayout tabs = (TabLayout) ((ViewGroup) audio.requireView()).getChildAt(0);
        assertEquals("All Album Artist", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        grant(main, Manifest.permission.READ_MEDIA_AUDIO);
        assertEquals("[One, Three, Two]", titles(page(audio, 0)));

        // The Second album row must open only Three and Two.
        tap(page(audio, 1), "Second");
        assertEquals("[Three, Two]", titles(TestHost.shown(main)));
        // Back returns to the pager so its artist page can be used.
        main.getOnBackPressedDispatcher().onBackPressed();
        tap(page(TestHost.shown(main), 2), "Ann");
        assertEquals("[One, Two]", titles(TestHost.shown(main)));

        // A song goes through MainActivity.openMediaItem, which opens the cast controls.
        RecyclerView songs = ((SongsFragment) TestHost.shown(main)).getBinding().recyclerView;
        // The songs may load after the fragment appears, so this idles and lays out up to 50 times
        // until a row exists; if none appears, getChildAt(0) returns null and the click throws.
        for (int i = 0; i < 50 && songs.getChildCount() == 0; i++) {
            idle();
            songs.layout(0, 0, 1080, 1920);
        }
        songs.getChildAt(0).performClick();
        idle();
        assertEquals(CastControlFragment.class, TestHost.shown(main).getClass());
    }

    /** Taps the album or artist row of that name. */
    private static void tap(Fragment tab, String name) {
        RecyclerView list = rows(tab, 2);
        List<?> items = ((MediaAdapter) list.getAdapter()).getCurrentList();
        // There is no break: every row containing the name is clicked, so a name must match one
        // row only, e.g. "Second" must not also be part of another album's name.
        for (int i = 0; i < items.size(); i++) if (items.get(i).toString().contains(name)) list.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    private static String titles(Fragment songs) {
        List<Song> list = null;
        // Up to 100 idle rounds; if the list is still null, the loop below throws
        // NullPointerException.
        for (int i = 0; i < 100 && (list = ((SongsFragment) songs).getBinding().viewModel.getSongs().getValue()) == null; i++) idle();
        TreeSet<String> titles = new TreeSet<>();
        for (Song song : list) titles.add(song.getTitle());
        return titles.toString();
    }
}
