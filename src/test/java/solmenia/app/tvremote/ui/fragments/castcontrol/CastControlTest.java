/*
 * Checks the cast control screen against a DLNA TV from TestHost.connectTv, whose fields the test
 * both sets and reads. castAVideo writes a small file, opens it through MainActivity.openMediaItem
 * and advances the looper 1.1 seconds before returning the shown CastControlFragment. The first
 * test changes the TV's reported duration and position and waits for the bound seek bar to follow,
 * then uses the play, seek, volume and stop controls and waits for the TV's state, position and
 * volume to change. The second test opens the same video with no TV.
 */
package solmenia.app.tvremote.ui.fragments.castcontrol;

import android.os.Looper;
import android.widget.SeekBar;

import com.connectsdk.service.capability.MediaControl.PlayStateStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.binding.PremiumStatus;
import app.cast.CastSession;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.models.MediaItem;
import solmenia.app.tvremote.models.MediaType;
import solmenia.app.tvremote.ui.activities.MainActivity;
import standin.DlnaTv;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The cast controls show what the TV reports and drive it; with no TV the cast sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class CastControlTest {
    /**
     * Assigned by each test before castAVideo, since clip reads this activity's files directory.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        CastSession.disconnect();
        TestHost.stop();
    }

    @Test
    public void controlsShowAndDriveWhatTheTvPlays() throws Exception {
        main = TestHost.start();
        DlnaTv tv = TestHost.connectTv(main);
        // The seek bar's maximum is expected to equal this duration unchanged.
        tv.duration = 90_000;
        CastControlFragment control = castAVideo();
        TestHost.await(() -> tv.transportState.equals("PLAYING"));
        // Changed after playback starts; the seek bar must catch up to 15_000 by polling.
        tv.position = 15_000;
        PremiumStatus view = (PremiumStatus) androidx.databinding.DataBindingUtil.getBinding(control.requireView());
        // The thumbnail value is the video file's own path.
        assertEquals(clip().getPath(), control.getViewModel().thumbnail.getValue());
        TestHost.await(() -> view.seekBar.getMax() == 90_000 && view.seekBar.getProgress() == 15_000);
        assertEquals(50, view.volumeBar.getProgress());

        // The play icon toggles: this click pauses, and the next one resumes.
        view.playIcon.performClick();
        TestHost.await(() -> tv.transportState.equals("PAUSED_PLAYBACK"));
        TestHost.await(() -> control.getViewModel().playState.getValue() == PlayStateStatus.Paused);
        view.playIcon.performClick();
        TestHost.await(() -> tv.transportState.equals("PLAYING"));
        drag(view.seekBar, 30_000);
        TestHost.await(() -> tv.position == 30_000);
        drag(view.volumeBar, 20);
        TestHost.await(() -> tv.volume == 20);
        view.stopButton.performClick();
        TestHost.await(() -> tv.transportState.equals("STOPPED"));
    }

    @Test
    public void withNoTvNothingIsSent() throws Exception {
        main = TestHost.start();
        CastControlFragment control = castAVideo();
        assertNull(CastSession.mediaControl);
        ((PremiumStatus) androidx.databinding.DataBindingUtil.getBinding(control.requireView())).playIcon.performClick();
        // With no media control the click changes nothing and the state stays Buffering.
        assertEquals(PlayStateStatus.Buffering, control.getViewModel().playState.getValue());
    }

    private File clip() {
        return new File(main.getFilesDir(), "clip.mp4");
    }

    private CastControlFragment castAVideo() throws Exception {
        // Writes three bytes so a real file exists at the path the media item names.
        Files.write(clip().toPath(), new byte[] {1, 2, 3});
        // A single-item list, with index 0 choosing that item.
        main.openMediaItem(new ArrayList<>(Collections.singletonList(new MediaItem("clip", clip().getPath(), clip().getPath(), MediaType.VIDEO))), 0);
        CastControlFragment control = (CastControlFragment) TestHost.shown(main);
        idle(1100);
        return control;
    }

    /** The user drags the bar to progress and lets go. */
    private static void drag(SeekBar bar, int progress) {
        // Calls the listener the fragment registered directly, in the order a user drag delivers:
        // start tracking, a progress change marked fromUser, stop tracking.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
        // Gives the control's posted work 100 ms of virtual time before the test polls the TV.
        idle(100);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
