/*
 * Runnable that makes a later connection call on MainActivity for one device and passes the
 * attempt number plus one. Mode 0 calls connectWithRetry only while the activity is not destroyed.
 * Any other mode calls connectAdbDevice without that check.
 */
package app.remote.handlers;

import com.connectsdk.device.ConnectableDevice;

import solmenia.app.tvremote.ui.activities.MainActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceConnectRunnable implements Runnable {
    /**
     * Selects the call in run: 0 for connectWithRetry, any other value for connectAdbDevice.
     */
    public final int mode;
    public final MainActivity activity;
    public final ConnectableDevice device;
    public final int attempt;

    public DeviceConnectRunnable(MainActivity activity, ConnectableDevice connectableDevice, int i, int i2) {
        this.mode = i2;
        this.activity = activity;
        this.device = connectableDevice;
        this.attempt = i;
    }

    @Override
    public final void run() {
        int i = attempt;
        ConnectableDevice connectableDevice = device;
        MainActivity mainActivity = activity;
        switch (mode) {
            case 0:
                ArrayList arrayList = MainActivity.mediaItems;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(connectableDevice, "$device");
                // Skipping a destroyed activity keeps a delayed runnable from starting work on a
                // finished screen.
                if (!mainActivity.isDestroyed()) {
                    // Example: a runnable built with attempt 2 calls connectWithRetry(3, device),
                    // so each posting advances the count by one.
                    mainActivity.connectWithRetry(i + 1, connectableDevice);
                    break;
                }
                break;
            default:
                ArrayList arrayList2 = MainActivity.mediaItems;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(connectableDevice, "$device");
                mainActivity.connectAdbDevice(i + 1, connectableDevice);
                break;
        }
    }
}
