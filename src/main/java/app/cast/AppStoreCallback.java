package app.cast;

import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import kotlin.jvm.functions.Function1;

/**
 * Result of Launcher.launchAppStore (the Roku channel store page): the callback gets true when the
 * store opened, false on an error.
 */
public final class AppStoreCallback implements Launcher.AppLaunchListener {

    private final Function1<Object, Object> callback;

    public AppStoreCallback(Function1<Object, Object> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(LaunchSession session) {
        callback.invoke(true);
    }

    @Override
    public void onError(ServiceCommandError error) {
        callback.invoke(false);
    }
}
