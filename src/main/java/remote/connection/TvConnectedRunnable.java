package remote.connection;

import com.connectsdk.device.ConnectableDevice;

import app.cast.CastSession;
import events.DeviceConnectedEvent;
import org.greenrobot.eventbus.EventBus;
import solmenia.app.tvremote.ui.activities.MainActivity;

/** Posted to the main thread when the Android TV remote session is up: it becomes the session's device and the screens are told (DeviceConnectedEvent). */
public final class TvConnectedRunnable implements Runnable {

    public final MainActivity activity;
    public final ConnectableDevice device;

    public TvConnectedRunnable(MainActivity activity, ConnectableDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void run() {
        CastSession.device = device;
        CastSession.usingDlna = true;
        if (!activity.isDestroyed()) activity.invalidateOptionsMenu();
        EventBus.getDefault().post(new DeviceConnectedEvent());
    }
}
