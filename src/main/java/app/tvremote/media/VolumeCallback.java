/*
 * Receives the TV's volume as a float, scales it by 100 and publishes the integer to the player
 * and CastSession, unless the player has locked volume updates.
 */
package app.tvremote.media;

import app.cast.CastSession;

import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;

public final class VolumeCallback implements VolumeControl.VolumeListener {
    public final PlayerViewModel player;

    @Override
    public final void onError(ServiceCommandError serviceError) {
        // nothing to do
    }

    @Override
    public final void onSuccess(Float volume) {
        float vf = volume.floatValue();
        if (!player.volumeLocked) {
            // The cast truncates rather than rounds: 0.456 becomes 45.
            int vi = (int) (vf * 100);
            player.volume.setValue(vi);

            CastSession.volume = vi;
        }
    }

    public VolumeCallback(final PlayerViewModel playerViewModel) {
        this.player = playerViewModel;
    }
}
