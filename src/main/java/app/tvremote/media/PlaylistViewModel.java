/*
 * Runs a slide show over mediaList. index picks the current item, playCurrent casts it with a
 * CastMediaItemTask, and hasNext reports whether another item follows. While the controls are
 * visible, resetHideTimer restarts a 7500 ms ProgressCountdown that advances elapsed, and posts a
 * delayed shuffle = true for observers to move on. mediaList must be assigned before playCurrent
 * or hasNext, which otherwise throw an uninitialized-property exception.
 */
package app.tvremote.media;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;



import solmenia.app.tvremote.models.MediaItem;

import java.util.ArrayList;

import tv.remote.control.lg.R;

public final class PlaylistViewModel extends ViewModel {
    public final MutableLiveData playing;
    public final MutableLiveData playIcon;
    public final MutableLiveData elapsed;
    public final MutableLiveData controlsVisible;
    public final MutableLiveData shuffle;

    public final Handler handler;
    public final ProgressCountdown hideTimer;
    /**
     * The caller must set this before use, and index is not bounds-checked when it is set.
     */
    public ArrayList mediaList;
    public int index;

    public PlaylistViewModel() {
        super();

        this.playing = new MutableLiveData(Boolean.FALSE);
        this.playIcon = new MutableLiveData(R.mipmap.ic_play_small);
        this.elapsed = new MutableLiveData(0L);
        this.controlsVisible = new MutableLiveData(Boolean.FALSE);
        this.shuffle = new MutableLiveData(Boolean.FALSE);
        this.handler = new Handler(Looper.getMainLooper());

        this.hideTimer = new ProgressCountdown(this);
    }

    /** The slide show's view model; the media kind ("photo") is not kept. */
    public PlaylistViewModel(android.app.Application application, String kind) {
        this();
    }

    /**
     * An index past the end casts nothing and returns quietly (index 5 with 5 items); a negative
     * index makes list.get throw.
     */
    public final void playCurrent() {
        int i = index;
        ArrayList list = mediaList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaList");
            throw null;
        }
        MediaItem item = null;
        if (i < list.size()) {
            ArrayList list2 = mediaList;
            if (list2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mediaList");
                throw null;
            }
            item = (MediaItem) list2.get(index);
        }
        MediaItem mediaItem = item;
        if (mediaItem == null) {
            return;
        }
        new CastMediaItemTask(mediaItem).launch();
    }

    public final boolean hasNext() {
        int index = this.index;
        ArrayList list = mediaList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaList");
            throw null;
        }
        // This is true only when index is before the last item: with 5 items, only indices 0 to 3
        // qualify, and an empty list gives false.
        return index < list.size() - 1;
    }

    public final void resetHideTimer() {
        // Clears every pending callback on this handler, including an earlier move on, before
        // rescheduling.
        handler.removeCallbacksAndMessages(null);
        MutableLiveData controlsVisible = this.controlsVisible;
        Object visible = controlsVisible.getValue();
        Intrinsics.checkNotNull(visible);

        // With the controls hidden, pending callbacks are only cleared, so nothing advances.
        if ((Boolean) visible) {
            // Matches the countdown's 7500 ms, so the move to the next photo (shuffle) and the progress finish together.
            long delayMillis = 7500L;
            handler.postDelayed(() -> shuffle.setValue(Boolean.TRUE), delayMillis);
            ProgressCountdown progressCountdown = hideTimer;
            // The countdown is cancelled before elapsed is reset and the timer restarted, so an
            // old run cannot keep adding to elapsed.
            progressCountdown.cancel();
            elapsed.setValue(0L);
            progressCountdown.start();
        }
    }
}
