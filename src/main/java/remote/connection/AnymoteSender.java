/*
 * Wraps an Anymote DeviceAdapter built over the input and output streams of an already connected
 * socket, and stops that adapter on request.
 */
package remote.connection;

import android.os.Build;
import android.util.Log;

import com.google.anymote.common.AnymoteFactory;
import com.google.anymote.common.RemoteConfig;
import com.google.anymote.device.DeviceAdapter;

import java.io.IOException;

import javax.net.ssl.SSLSocket;



/**
 * Holds the Anymote device adapter that talks to the TV over the paired socket.
 */

public final class AnymoteSender {

    public DeviceAdapter adapter;

    /**
     * Identifies this phone to the TV by model, manufacturer and OS release, plus the caller's
     * package name and version. If the socket streams cannot be opened, the adapter stays null.
     */
    public AnymoteSender(SSLSocket socket, String packageName, String name) {
        AnymoteLogListener deviceEventProcessor = new AnymoteLogListener();
        AnymoteLogListener callback = new AnymoteLogListener();
        RemoteConfig config = new RemoteConfig(Build.MODEL, Build.MANUFACTURER, 1, Build.VERSION.RELEASE, packageName, name);
        synchronized (this) {
            DeviceAdapter deviceAdapter = this.adapter;
            if (deviceAdapter != null) {
                deviceAdapter.stop();
                this.adapter = null;
            }
        }
        try {
            this.adapter = AnymoteFactory.getDeviceAdapter(deviceEventProcessor, socket.getInputStream(), socket.getOutputStream(), config, callback);
        } catch (IOException e) {
            Log.d("AnymoteSender", "Unable to create sender", e);
            this.adapter = null;
        }
    }

    /**
     * Synchronized and null-checked, so every call after the first does nothing.
     */
    public synchronized void stop() {
        DeviceAdapter deviceAdapter = this.adapter;
        if (deviceAdapter != null) {
            deviceAdapter.stop();
            this.adapter = null;
        }
    }

}
