/*
 * Restarts the view model's position tracking when a command finishes, whether it succeeds or
 * fails.
 */
package app.tvremote.media;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class RefreshResponseListener implements ResponseListener {

    public final PlayerViewModel viewModel;

    public RefreshResponseListener(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onError(
        ServiceCommandError error

    ) {
        this.viewModel.startTracking();
    }
    @Override
    public final void onSuccess(
        Object response
) {
        this.viewModel.startTracking();
    }
}
