package app.cast;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

/**
 * Result of MediaPlayer.displayImage: keeps the TV's launch session and media control in CastSession
 * so the slideshow and the cast controls can close or drive what is shown.
 */
public class DisplayListener implements MediaPlayer.LaunchListener {
    @Override
    public void onSuccess(MediaPlayer.MediaLaunchObject object) {
        CastSession.launchSession = object.launchSession;
        CastSession.mediaControl = object.mediaControl;
    }

    @Override
    public void onError(ServiceCommandError error) {
        error.printStackTrace();
    }
}
