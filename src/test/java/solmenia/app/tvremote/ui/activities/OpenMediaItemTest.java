package solmenia.app.tvremote.ui.activities;



import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.cast.CastSession;
import solmenia.app.tvremote.models.MediaItem;
import solmenia.app.tvremote.models.MediaType;
import solmenia.app.tvremote.ui.fragments.gallery.PhotosFragment;
import solmenia.app.tvremote.TestHost;
import standin.DlnaTv;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From the Casts hub's Photos tile, a phone file opened through openMediaItem is served and cast to the TV. */
@RunWith(RobolectricTestRunner.class)
public class OpenMediaItemTest {

    @After
    public void tearDown() {
        CastSession.disconnect();
        TestHost.stop();
    }

    @Test
    public void photosTileOpensAndALocalVideoIsServedToTheTv() throws Exception {
        MainActivity main = TestHost.start();
        DlnaTv tv = TestHost.connectTv(main);

        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_casts);
        // The Photos tile is inside the Casts screen's view, so the Casts tab is selected first
        // and the looper is idled by shown.
        TestHost.shown(main).requireView().findViewById(R.id.btn_photo).performClick();
        assertTrue(TestHost.shown(main) instanceof PhotosFragment);

        File clip = new File(main.getFilesDir(), "clip.mp4");
        byte[] bytes = "not really a video, but bytes to serve".getBytes("UTF-8");
        Files.write(clip.toPath(), bytes);
        // Opening item 0 of a one-item VIDEO list replaces the Photos screen with the cast control
        // screen.
        main.openMediaItem(new ArrayList<>(Arrays.asList(new MediaItem("clip", clip.getPath(), null, MediaType.VIDEO))), 0);
        assertEquals("CastControlFragment", TestHost.shown(main).getClass().getSimpleName());

        TestHost.await(() -> !tv.played().isEmpty());
        String sent = tv.played().get(0);
        assertTrue(sent, sent.startsWith("http://") && sent.endsWith(":" + main.getResources().getInteger(R.integer.local_port) + clip.getPath()));
        // The TV fetched that URL from the phone's server.
        TestHost.await(() -> !tv.fetched.isEmpty());
        // Each fetch is shown as its URL, the content type and the body length. This checks that
        // the server sent the whole file as video/mp4.
        assertEquals(sent + " video/mp4 " + bytes.length, tv.fetched.get(0).toString());
        assertArrayEquals(bytes, tv.fetched.get(0).body());
    }
}
