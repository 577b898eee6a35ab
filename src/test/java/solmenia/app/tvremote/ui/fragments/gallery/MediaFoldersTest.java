/*
 * Seeds MediaStore rows with MediaRows.file, opens the Videos tile and then the Photos tile from
 * the Casts tab, grants each permission and compares the file names shown. The photos pager's
 * second page lists folders; clicking the first opens an AllMediaFragment whose bucket_id argument
 * picks one folder. names polls the view model's items up to 100 idle rounds and returns the names
 * sorted, so order does not matter.
 */
package solmenia.app.tvremote.ui.fragments.gallery;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.TreeSet;

import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.models.MediaItem;
import solmenia.app.tvremote.ui.activities.MainActivity;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static solmenia.app.tvremote.MediaRows.*;

/** The Videos and Photos tiles ask for the media permission, list MediaStore's files, and a folder opens with only its own. */
@RunWith(RobolectricTestRunner.class)
public class MediaFoldersTest {
    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void videosThenAPhotoFolderShowOnlyTheirFiles() {
        MainActivity main = TestHost.start();
        install();
        // Bucket 1 holds a.jpg and b.jpg and bucket 2 holds c.jpg, while the single video also
        // uses bucket 1; the videos list must still show only d.mp4.
        file("images", "1", "Camera", "/dcim/a.jpg");
        file("images", "1", "Camera", "/dcim/b.jpg");
        file("images", "2", "Screenshots", "/pics/c.jpg");
        file("video", "1", "Camera", "/dcim/d.mp4");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_casts);
        TestHost.shown(main).requireView().findViewById(R.id.btn_video).performClick();
        Fragment videos = TestHost.shown(main);
        assertEquals(VideosFragment.class, videos.getClass());
        grant(main, Manifest.permission.READ_MEDIA_VIDEO);
        assertEquals("[d.mp4]", names(page(videos, 0)));

        // Back returns to the Casts hub so the Photos tile can be tapped.
        main.getOnBackPressedDispatcher().onBackPressed();
        TestHost.shown(main).requireView().findViewById(R.id.btn_photo).performClick();
        Fragment photos = TestHost.shown(main);
        grant(main, Manifest.permission.READ_MEDIA_IMAGES);
        assertEquals("[a.jpg, b.jpg, c.jpg]", names(page(photos, 0)));
        // The first folder row is expected to be bucket 1, whose two images are checked below.
        rows(page(photos, 1), 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        AllMediaFragment folder = (AllMediaFragment) TestHost.shown(main);
        assertEquals("1", folder.requireArguments().getString("bucket_id"));
        assertEquals("[a.jpg, b.jpg]", names(folder));
    }

    @SuppressWarnings("unchecked")
    private static String names(Fragment grid) {
        List<MediaItem> items = null;
        // If items stays null after 100 rounds, the loop below throws NullPointerException.
        for (int i = 0; i < 100 && (items = (List<MediaItem>) ((AllMediaFragment) grid).getViewModel().items.getValue()) == null; i++) idle();
        TreeSet<String> names = new TreeSet<>();
        for (MediaItem item : items) names.add(item.getName());
        return names.toString();
    }
}
