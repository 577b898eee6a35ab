// Stand-in for the forked Anymote library's DeviceAdapter. The TV speaks the real remote-v2 protobuf; this
// stand-in writes each request as a length-prefixed "message field=value" text frame on the paired socket.
package com.google.anymote.device;

import com.google.anymote.RemoteProto;
import com.google.anymote.common.ErrorListener;
import com.google.anymote.common.RemoteConfig;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class DeviceAdapter {
    private final DataOutputStream out;
    private final ErrorListener errorListener;
    private boolean stopped;

    public DeviceAdapter(OutputStream out, RemoteConfig config, ErrorListener errorListener) {
        this.out = new DataOutputStream(out);
        this.errorListener = errorListener;
        send("RemoteConfigure model=" + config.model + " vendor=" + config.vendor
                + " package_name=" + config.packageName + " app_version=" + config.appVersion);
    }

    public void sendKeyEvent(RemoteProto.RemoteKeyCode keyCode, RemoteProto.RemoteDirection direction) {
        send("RemoteKeyInject key_code=" + keyCode + " direction=" + direction);
    }

    public void sendLaunchApp(String appLink) {
        send("RemoteAppLinkLaunchRequest app_link=" + appLink);
    }

    public synchronized void stop() {
        stopped = true;
    }

    private synchronized void send(String frame) {
        if (stopped) return;
        try {
            byte[] bytes = frame.getBytes(StandardCharsets.UTF_8);
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            errorListener.onIoError("send failed", e);
        }
    }
}
