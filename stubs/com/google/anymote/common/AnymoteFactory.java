// Stand-in for the forked Anymote library's AnymoteFactory (5-argument getDeviceAdapter). Frames the TV sends back
// are handed to the receiver as ("frame", text).
package com.google.anymote.common;

import com.google.anymote.device.DeviceAdapter;
import com.google.anymote.device.MessageReceiver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class AnymoteFactory {

    public static DeviceAdapter getDeviceAdapter(final MessageReceiver receiver, final InputStream in, OutputStream out,
                                                 RemoteConfig config, final ErrorListener errorListener) {
        Thread reader = new Thread(() -> {
            DataInputStream data = new DataInputStream(in);
            try {
                while (true) {
                    byte[] frame = new byte[data.readInt()];
                    data.readFully(frame);
                    receiver.onData("frame", new String(frame, StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                errorListener.onIoError("read failed", e);
            }
        }, "AnymoteReader");
        reader.setDaemon(true);
        reader.start();
        return new DeviceAdapter(out, config, errorListener);
    }
}
