/*
 * Receives play-state reports from the media control and writes each one to the player view model.
 * It then starts or stops position tracking to match.
 */
package app.tvremote.media;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

import app.cast.CastSession;

public final class PlayStateCallback implements MediaControl.PlayStateListener {


    public final PlayerViewModel viewModel;

    public PlayStateCallback(PlayerViewModel playerViewModel) {
        this.viewModel = playerViewModel;
    }

    /**
     * Errors are ignored, so the last published play state stays as it was.
     */
    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
    }

    @Override
    public final void onSuccess(Object object) {
        MediaControl.PlayStateStatus playStateStatus = (MediaControl.PlayStateStatus) object;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playStateStatus, "status");
        this.viewModel.playState.setValue(playStateStatus);
        // Playing starts tracking and, if a cast media control exists, asks it for the duration.
        // Finished only resets the position to 0 and does not stop tracking. Any other state stops
        // tracking.
        switch (playStateStatus) {
            case Playing:
                this.viewModel.startTracking();
                MediaControl mediaControl = CastSession.mediaControl;
                if (mediaControl != null) {
                    mediaControl.getDuration(this.viewModel.seekCallback);
                    return;
                }
                return;
            case Finished:
                this.viewModel.position.setValue(0L);
                return;
            default:
                this.viewModel.stopTracking();
                return;
        }
    }
}
