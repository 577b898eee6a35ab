package solmenia.app.tvremote.ui.activities;

import android.os.Looper;
import android.widget.ImageButton;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.cast.CastSession;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.models.MediaItem;
import solmenia.app.tvremote.models.MediaType;
import standin.DlnaTv;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The slideshow's previous, next and play buttons; each page reached is cast, the ends stop it. */
@RunWith(RobolectricTestRunner.class)
public class SlidePhotoActivityTest {
    private final List<String> paths = new ArrayList<>();
    private DlnaTv tv;

    @After
    public void tearDown() {
        CastSession.disconnect();
        TestHost.stop();
    }

    @Test
    public void buttonsPageThroughThePhotosAndCastEach() throws Exception {
        SlidePhotoActivity slide = slideshow();
        assertEquals(R.id.button_next, slide.binding.nextButton.getId());
        castOf(tv, "a");

        slide.binding.previousButton.performClick(); // first photo: stays
        slide.binding.nextButton.performClick();
        castOf(tv, "b");
        slide.binding.nextButton.performClick();
        castOf(tv, "c");
        slide.binding.nextButton.performClick(); // last photo: stays
        slide.binding.previousButton.performClick();
        castOf(tv, "b");
        assertEquals("[a, b, c, b]", paths.toString());

        slide.binding.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, slide.getViewModel().playing.getValue());
        assertEquals(R.mipmap.ic_pause_small, shadowOf(((ImageButton) slide.binding.playButton).getDrawable()).getCreatedFromResId());
    }

    /** While the slideshow plays, each 7.5 s moves to the next photo and casts it. */
    @Test
    public void playCastsTheNextPhotoEachTurn() throws Exception {
        SlidePhotoActivity slide = slideshow();
        castOf(tv, "a");
        slide.binding.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7500));
        castOf(tv, "b");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7500));
        castOf(tv, "c");
    }

    /** The program started, a DLNA TV connected, and the slideshow opened on three photos (a, b, c) from the Photos screen. */
    private SlidePhotoActivity slideshow() throws Exception {
        MainActivity main = TestHost.start();
        tv = TestHost.connectTv(main);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_casts);
        TestHost.shown(main).requireView().findViewById(R.id.btn_photo).performClick();
        ArrayList<MediaItem> photos = new ArrayList<>();
        for (String name : new String[] {"a", "b", "c"}) {
            File file = new File(main.getFilesDir(), name + ".jpg");
            Files.write(file.toPath(), name.getBytes("UTF-8"));
            photos.add(new MediaItem(name, file.getPath(), null, MediaType.IMAGE));
        }
        main.openMediaItem(photos, 0);
        return Robolectric.buildActivity(SlidePhotoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Waits for the TV's next image and its fetch of the photo (a JPEG made from the file): the photo it shows. */
    private void castOf(DlnaTv tv, String name) throws InterruptedException {
        TestHost.await(() -> tv.shown().size() > paths.size());
        String url = tv.shown().get(paths.size());
        TestHost.await(() -> tv.fetched.stream().anyMatch(f -> f.url().equals(url) && "image/jpeg".equals(f.type()) && f.body().length > 0));
        paths.add(url.substring(url.lastIndexOf('/') + 1).replace(".jpg", ""));
        assertEquals(name, paths.get(paths.size() - 1));
    }
}
