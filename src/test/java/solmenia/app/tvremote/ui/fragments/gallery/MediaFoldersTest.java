package solmenia.app.tvremote.ui.fragments.gallery;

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

import gallery.MediaTabFragment;
import solmenia.app.tvremote.MediaRows;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.models.MediaItem;
import solmenia.app.tvremote.ui.activities.MainActivity;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7 job 1: the Videos and Photos tiles ask for the media permission, list MediaStore's files, and a folder opens with only its own. */
@RunWith(RobolectricTestRunner.class)
public class MediaFoldersTest {
    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void videosThenAPhotoFolderShowOnlyTheirFiles() throws Exception {
        MainActivity main = TestHost.start();
        MediaRows.install();
        MediaRows.file("images", "1", "Camera", "/dcim/a.jpg");
        MediaRows.file("images", "1", "Camera", "/dcim/b.jpg");
        MediaRows.file("images", "2", "Screenshots", "/pics/c.jpg");
        MediaRows.file("video", "1", "Camera", "/dcim/d.mp4");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_casts);
        TestHost.shown(main).requireView().findViewById(R.id.btn_video).performClick();
        Fragment videos = TestHost.shown(main);
        assertEquals(VideosFragment.class, videos.getClass());
        grant(main, Manifest.permission.READ_MEDIA_VIDEO);
        assertEquals("[d.mp4]", names(page(videos, 0)));

        main.getOnBackPressedDispatcher().onBackPressed();
        TestHost.shown(main).requireView().findViewById(R.id.btn_photo).performClick();
        Fragment photos = TestHost.shown(main);
        grant(main, Manifest.permission.READ_MEDIA_IMAGES);
        assertEquals("[a.jpg, b.jpg, c.jpg]", names(page(photos, 0)));
        ((ViewPager2) photos.requireView().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        RecyclerView folders = (RecyclerView) ((MediaTabFragment) page(photos, 1)).requireView();
        for (int i = 0; i < 50 && (folders.getAdapter().getItemCount() < 2 || folders.getChildCount() < 2); i++) {
            idle();
            folders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            folders.layout(0, 0, 1080, 1920);
        }
        folders.findViewHolderForAdapterPosition(0).itemView.performClick();
        AllMediaFragment folder = (AllMediaFragment) TestHost.shown(main);
        assertEquals("1", folder.requireArguments().getString("bucket_id"));
        assertEquals("[a.jpg, b.jpg]", names(folder));
    }

    /** The pager's page at position, once its fragment is made. */
    private static Fragment page(Fragment pager, int position) {
        for (int i = 0; i < 50 && pager.getChildFragmentManager().findFragmentByTag("f" + position) == null; i++) idle();
        return pager.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    /** The user allows the permission the screen asked for. */
    private static void grant(MainActivity main, String permission) {
        idle();
        assertEquals(permission, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[] {permission}, new int[] {PackageManager.PERMISSION_GRANTED});
    }

    @SuppressWarnings("unchecked")
    private static String names(Fragment grid) throws InterruptedException {
        List<MediaItem> items = null;
        for (int i = 0; i < 100 && (items = (List<MediaItem>) ((AllMediaFragment) grid).getViewModel().items.getValue()) == null; i++) idle();
        TreeSet<String> names = new TreeSet<>();
        for (MediaItem item : items) names.add(item.getName());
        return names.toString();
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
