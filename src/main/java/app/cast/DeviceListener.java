/*
 * Relays a ConnectSDK device's connection lifecycle to two static callbacks on CastSession, so
 * code that sets those callbacks can react without implementing the listener itself. A failed
 * connection goes down the same path as a disconnect.
 */
package app.cast;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;

/**
 * Connection events of CastSession.device, handed to CastSession's connectListener (device ready) and
 * disconnectListener (device gone). Pairing prompts are answered by the activity's own listener.
 */
public final class DeviceListener implements ConnectableDeviceListener {
    @Override
    public void onDeviceReady(ConnectableDevice device) {
        // An event that arrives while the callback is unset is dropped, not queued.
        if (CastSession.connectListener != null) {
            CastSession.connectListener.invoke(device);
        }
    }

    @Override
    public void onDeviceDisconnected(ConnectableDevice device) {
        if (CastSession.disconnectListener != null) {
            CastSession.disconnectListener.invoke(device);
        }
    }

    @Override
    public void onPairingRequired(ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType) {
    }

    @Override
    public void onCapabilityUpdated(ConnectableDevice device, List<String> added, List<String> removed) {
    }

    @Override
    public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
        // A failed connect is reported as a disconnect, so disconnectListener cannot tell the two
        // apart, and the error is discarded.
        onDeviceDisconnected(device);
    }
}
