package solmenia.app.tvremote.ui.fragments.audio;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.TreeSet;

import app.tvremote.adapter.MediaAdapter;
import solmenia.app.tvremote.MediaRows;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.models.Song;
import solmenia.app.tvremote.ui.activities.MainActivity;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7 job 2: the Audio tile's songs, albums and artists tabs; an album or an artist opens only its songs. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void anAlbumAndAnArtistOpenOnlyTheirSongs() throws Exception {
        MainActivity main = TestHost.start();
        MediaRows.install();
        MediaRows.song("One", 10, "Ann", 100, "First");
        MediaRows.song("Two", 10, "Ann", 200, "Second");
        MediaRows.song("Three", 20, "Bob", 200, "Second");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_casts);
        TestHost.shown(main).requireView().findViewById(R.id.btn_audio).performClick();
        Fragment audio = TestHost.shown(main);
        assertEquals(AudioViewPagerFragment.class, audio.getClass());
        for (int i = 0; i < 50 && shadowOf(main).getLastRequestedPermission() == null; i++) idle();
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.READ_MEDIA_AUDIO}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("[One, Three, Two]", titles(page(audio, 0)));

        tap(audio, 1, "Second");
        assertEquals("[Three, Two]", titles(TestHost.shown(main)));
        main.getOnBackPressedDispatcher().onBackPressed();
        tap(TestHost.shown(main), 2, "Ann");
        assertEquals("[One, Two]", titles(TestHost.shown(main)));
    }

    /** Selects the tab and taps the album or artist row of that name. */
    private static void tap(Fragment audio, int tab, String name) {
        ((ViewPager2) audio.requireView().findViewById(R.id.view_pager)).setCurrentItem(tab, false);
        RecyclerView list = (RecyclerView) page(audio, tab).requireView();
        MediaAdapter adapter = (MediaAdapter) list.getAdapter();
        int row = -1;
        for (int i = 0; i < 50 && row < 0; i++) {
            idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 1920);
            for (int j = 0; j < adapter.getItemCount(); j++) if (String.valueOf(adapter.getCurrentList().get(j)).contains(name)) row = j;
        }
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private static Fragment page(Fragment pager, int position) {
        for (int i = 0; i < 50 && pager.getChildFragmentManager().findFragmentByTag("f" + position) == null; i++) idle();
        return pager.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    private static String titles(Fragment songs) {
        List<Song> list = null;
        for (int i = 0; i < 100 && (list = ((SongsFragment) songs).getBinding().viewModel.getSongs().getValue()) == null; i++) idle();
        TreeSet<String> titles = new TreeSet<>();
        for (Song song : list) titles.add(song.getTitle());
        return titles.toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
