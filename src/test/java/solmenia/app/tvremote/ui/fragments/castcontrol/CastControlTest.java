package solmenia.app.tvremote.ui.fragments.castcontrol;

import android.os.Looper;
import android.widget.SeekBar;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DLNAService;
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
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7 job 5: the cast controls show what the TV reports and drive it; with no TV the cast sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class CastControlTest {
    private MainActivity main;

    @After
    public void tearDown() {
        CastSession.disconnect();
        TestHost.stop();
    }

    @Test
    public void controlsShowAndDriveWhatTheTvPlays() throws Exception {
        DLNAService tv = new DLNAService();
        tv.duration = 90_000;
        tv.position = 15_000;
        main = TestHost.start();
        ConnectableDevice device = new ConnectableDevice(null, "Living room", "TV", "1");
        device.addService(tv);
        main.connectWithRetry(0, device);
        CastControlFragment control = castAVideo();
        PremiumStatus view = (PremiumStatus) androidx.databinding.DataBindingUtil.getBinding(control.requireView());
        assertEquals(clip().getPath(), control.getViewModel().thumbnail.getValue());
        assertEquals(90_000, view.seekBar.getMax());
        assertEquals(15_000, view.seekBar.getProgress());
        assertEquals(50, view.volumeBar.getProgress());

        view.playIcon.performClick();
        assertEquals(PlayStateStatus.Paused, tv.playState);
        idle(100);
        view.playIcon.performClick();
        assertEquals(PlayStateStatus.Playing, tv.playState);
        drag(view.seekBar, 30_000);
        assertEquals(30_000, tv.position);
        drag(view.volumeBar, 20);
        assertEquals(0.2f, tv.volume, 0.001f);
        view.stopButton.performClick();
        assertEquals(PlayStateStatus.Finished, tv.playState);
    }

    @Test
    public void withNoTvNothingIsSent() throws Exception {
        main = TestHost.start();
        CastControlFragment control = castAVideo();
        assertNull(CastSession.mediaControl);
        ((PremiumStatus) androidx.databinding.DataBindingUtil.getBinding(control.requireView())).playIcon.performClick();
        assertEquals(PlayStateStatus.Buffering, control.getViewModel().playState.getValue());
    }

    private File clip() {
        return new File(main.getFilesDir(), "clip.mp4");
    }

    private CastControlFragment castAVideo() throws Exception {
        Files.write(clip().toPath(), new byte[] {1, 2, 3});
        main.openMediaItem(new ArrayList<>(Collections.singletonList(new MediaItem("clip", clip().getPath(), clip().getPath(), MediaType.VIDEO))), 0);
        CastControlFragment control = (CastControlFragment) TestHost.shown(main);
        idle(1100);
        return control;
    }

    /** The user drags the bar to progress and lets go. */
    private static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
        idle(100);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
