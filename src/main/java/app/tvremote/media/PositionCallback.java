/*
 * Publishes each reported playback position to the view model's position LiveData, and ignores
 * errors after the null check.
 */
package app.tvremote.media;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

public final class PositionCallback implements MediaControl.PositionListener {


    public final PlayerViewModel viewModel;

    public PositionCallback(PlayerViewModel playerViewModel) {

        this.viewModel = playerViewModel;
    }

    @Override
    public final void onError(ServiceCommandError error) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override
    public final void onSuccess(Object object) {
        // The response must be a Number; anything else raises ClassCastException here.
        long longValue = ((Number) object).longValue();
        this.viewModel.position.setValue(Long.valueOf(longValue));
    }
}
