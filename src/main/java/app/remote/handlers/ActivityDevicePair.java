/*
 * Immutable holder that keeps a MainActivity and a ConnectableDevice together as one value; both
 * fields are final and set once.
 */
package app.remote.handlers;

import com.connectsdk.device.ConnectableDevice;

import solmenia.app.tvremote.ui.activities.MainActivity;

public final class ActivityDevicePair {
    public final MainActivity activity;
    public final ConnectableDevice device;

    public ActivityDevicePair(MainActivity mainActivity, ConnectableDevice connectableDevice) {
        this.activity = mainActivity;
        this.device = connectableDevice;
    }
}
