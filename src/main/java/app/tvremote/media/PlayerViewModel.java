/*
 * Drives the cast player screen through LiveData for the thumbnail, play state, position, duration
 * and volume, filled by four TV-response callbacks that hold this model. While tracking, a
 * main-thread Handler runs tick every second and polls CastSession's media control for the
 * position. On the first tick that finds a media control, it also asks for the duration and play
 * state and subscribes to play-state changes. seekTo shows the target position at once and asks
 * the TV to seek; onCleared stops polling and ends the subscription.
 */
package app.tvremote.media;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.cast.CastSession;

import kotlin.jvm.internal.Intrinsics;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceSubscription;

import solmenia.app.tvremote.models.MediaItem;
import solmenia.app.tvremote.models.Song;

import java.util.concurrent.TimeUnit;

public final class PlayerViewModel extends ViewModel {
    public final MutableLiveData thumbnail;
    public final MutableLiveData playState;
    public final MutableLiveData position;
    public final MutableLiveData duration;
    public final MutableLiveData volume;

    public final Handler handler;
    public boolean tracking;
    public final Runnable seekTask;

    public final long lastSeek;

    public final PositionCallback statusCallback;
    public final MediaDurationListener seekCallback;
    public final PlayStateCallback progressCallback;
    public final VolumeCallback volumeCallback;
    public boolean volumeLocked;
    /**
     * This flag becomes true once tick has asked for duration and play state and subscribed, and
     * it never resets, so that setup runs at most once per model.
     */
    public boolean released;
    private ServiceSubscription<MediaControl.PlayStateListener> playStateSubscription;

    public PlayerViewModel() {
        super();

        this.thumbnail = new MutableLiveData();
        this.playState = new MutableLiveData(MediaControl.PlayStateStatus.Buffering);
        this.position = new MutableLiveData(0L);
        this.duration = new MutableLiveData(0L);
        this.volume = new MutableLiveData(0);
        this.handler = new Handler(Looper.getMainLooper());
        this.seekTask = this::tick;
        lastSeek = -1L;

        // The thumbnail comes from the item being cast when the model is made: a video's own
        // thumbnail path, a Song's album art from the MediaStore album-art URI with its album id
        // appended, or a fixed image otherwise. With no current item, the thumbnail stays unset.
        MediaItem mediaItem = CastSession.currentItem;
        if (mediaItem != null) {
            String path;
            if (mediaItem.isVideo()) {
                MediaItem mi = CastSession.currentItem;
                Intrinsics.checkNotNull(mi);
                path = mi.getThumbnailPath();
            } else {
                MediaItem current = CastSession.currentItem;
                Song song = current instanceof Song ? (Song) current : null;
                if (song != null) {
                    long id = song.getAlbumId();
                    Uri albumArtUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), id);
                    Intrinsics.checkNotNullExpressionValue(albumArtUri, "withAppendedId(sArtworkUri, albumId)");
                    path = albumArtUri.toString();
                } else {
                    path = "http://pluspng.com/img-png/music-png-1920.png";
                }
            }
            thumbnail.setValue(path);
        }
        // The callbacks are built last and each holds this model, so TV answers update its
        // LiveData.
        statusCallback = new PositionCallback(this);
        seekCallback = new MediaDurationListener(this);
        progressCallback = new PlayStateCallback(this);
        volumeCallback = new VolumeCallback(this);
    }

    /**
     * This does nothing without a media control; otherwise the position is shown before the TV
     * confirms, and RefreshResponseListener receives the seek result.
     */
    public final void seekTo(long ms) {
        MediaControl mediaControl = CastSession.mediaControl;
        if (mediaControl == null) {
            return;
        }
        position.setValue(ms);
        mediaControl.seek(ms, new RefreshResponseListener(this));
    }

    /**
     * tracking is set before posting so that each tick reschedules itself; stopTracking ends the
     * chain.
     */
    public final void startTracking() {
        tracking = true;
        Handler handler = this.handler;
        long delayMs = TimeUnit.SECONDS.toMillis(1L);
        handler.postDelayed(seekTask, delayMs);
    }

    /**
     * Clearing tracking keeps a running tick from rescheduling, and removeCallbacks drops the one
     * already pending.
     */
    public final void stopTracking() {
        tracking = false;
        handler.removeCallbacks(seekTask);
    }

    @Override
    protected void onCleared() {
        // Ticks are stopped first, then the play-state subscription a tick may have opened is
        // ended, so neither the handler nor the TV keeps calling back into a cleared model.
        stopTracking();
        if (playStateSubscription != null) {
            playStateSubscription.unsubscribe();
            playStateSubscription = null;
        }
        super.onCleared();
    }

    /** One tracking tick: asks the TV for the position, then comes back after a second while tracking. */
    private void tick() {
        MediaControl mediaControl = CastSession.mediaControl;
        if (mediaControl != null && !released) {
            // The TV answered the cast after the controls opened (the first cast of a session): its media
            // control is asked and followed now, as CastControlFragment does with one already there.
            released = true;
            mediaControl.getDuration(seekCallback);
            mediaControl.getPlayState(progressCallback);
            playStateSubscription = mediaControl.subscribePlayState(progressCallback);
        }
        // Every tick with a media control asks for the position, about once a second; without one,
        // the tick only reschedules.
        if (mediaControl != null) {
            mediaControl.getPosition(statusCallback);
        }
        if (tracking) {
            handler.postDelayed(seekTask, TimeUnit.SECONDS.toMillis(1L));
        }
    }
}
