// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
// Launches go to the Roku as Connect SDK sends them over ECP: POST /launch/<id>?<params> to the device's
// address, port roku.ecp.port (else 8060); the channel store is channel 11 opened at contentId.
package com.connectsdk.service;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

public class RokuService extends DeviceService implements KeyControl, Launcher, MediaControl, MediaPlayer, TextInputControl {
    public static final String ID = "Roku";

    @Override
    public String getServiceName() {
        return ID;
    }

    @Override
    public void launchAppWithInfo(AppInfo appInfo, Object params, Launcher.AppLaunchListener listener) {
        new Thread(() -> {
            try {
                StringBuilder path = new StringBuilder("/launch/" + appInfo.getId());
                if (params instanceof JSONObject) {
                    for (Iterator<String> keys = ((JSONObject) params).keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        path.append(path.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(key, "UTF-8")).append('=')
                                .append(URLEncoder.encode(((JSONObject) params).getString(key), "UTF-8"));
                    }
                }
                URL url = new URL("http://" + ipAddress + ":" + System.getProperty("roku.ecp.port", "8060") + path);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(0);
                connection.getOutputStream().close();
                int code = connection.getResponseCode();
                connection.disconnect();
                if (code / 100 != 2) throw new java.io.IOException("HTTP " + code);
                LaunchSession session = LaunchSession.launchSessionForAppId(appInfo.getId());
                session.setService(this);
                Util.postSuccess(listener, session);
            } catch (Exception e) {
                Util.postError(listener, new ServiceCommandError(0, String.valueOf(e), null));
            }
        }).start();
    }

    @Override
    public void launchAppStore(String appId, Launcher.AppLaunchListener listener) {
        AppInfo store = new AppInfo("11");
        store.setName("Channel Store");
        try {
            launchAppWithInfo(store, new JSONObject().put("contentId", appId), listener);
        } catch (JSONException e) {
            Util.postError(listener, new ServiceCommandError(0, String.valueOf(e), null));
        }
    }
}
