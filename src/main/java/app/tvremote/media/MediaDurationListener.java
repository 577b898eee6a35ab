/*
 * Receives a media duration from the TV's MediaControl and stores it in PlayerViewModel's duration
 * LiveData. Errors are null-checked and otherwise dropped.
 */
package app.tvremote.media;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

import kotlin.jvm.internal.Intrinsics;

public final class MediaDurationListener implements MediaControl.DurationListener {
    public final PlayerViewModel viewModel;

    public MediaDurationListener(PlayerViewModel playerViewModel) {
        this.viewModel = playerViewModel;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Intrinsics.checkNotNullParameter(serviceCommandError, "error");
    }

    @Override
    public final void onSuccess(Long duration) {
        // LiveData.setValue must run on the main thread, so onSuccess has to be called there.
        long longValue = ((Number) duration).longValue();
        this.viewModel.duration.setValue(longValue);
    }
}
