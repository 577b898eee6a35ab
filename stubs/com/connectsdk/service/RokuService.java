// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
// Launches go to the Roku as Connect SDK sends them over ECP: POST /launch/<id>?<params> to the device's
// address, port roku.ecp.port (else 8060); the channel store is channel 11 opened at contentId. Media is
// shown by the Roku's media player channel (15985) launched with the URL (u) and its type (t: p image,
// v video, a audio); play and pause are its remote's Play key.
package com.connectsdk.service;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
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
        ecp("/launch/" + appInfo.getId(), params, listener, () -> session(appInfo.getId()));
    }

    // POSTs path?<params> on a thread; the listener gets answer's value once the Roku answers 2xx, else the error.
    private <T> void ecp(String path, Object params, ResponseListener<T> listener, java.util.function.Supplier<T> answer) {
        new Thread(() -> {
            try {
                StringBuilder query = new StringBuilder(path);
                if (params instanceof JSONObject) {
                    for (Iterator<String> keys = ((JSONObject) params).keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        query.append(query.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(key, "UTF-8")).append('=')
                                .append(URLEncoder.encode(((JSONObject) params).getString(key), "UTF-8"));
                    }
                }
                URL url = new URL("http://" + ipAddress + ":" + System.getProperty("roku.ecp.port", "8060") + query);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(0);
                connection.getOutputStream().close();
                int code = connection.getResponseCode();
                connection.disconnect();
                if (code / 100 != 2) throw new java.io.IOException("HTTP " + code);
                Util.postSuccess(listener, answer.get());
            } catch (Exception e) {
                Util.postError(listener, new ServiceCommandError(0, String.valueOf(e), null));
            }
        }).start();
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, MediaPlayer.LaunchListener listener) {
        showMedia("p", mediaInfo, listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, MediaPlayer.LaunchListener listener) {
        showMedia(mediaInfo.getMimeType() != null && mediaInfo.getMimeType().startsWith("audio") ? "a" : "v", mediaInfo, listener);
    }

    private void showMedia(String type, MediaInfo mediaInfo, MediaPlayer.LaunchListener listener) {
        try {
            JSONObject params = new JSONObject().put("t", type).put("u", mediaInfo.getUrl());
            ecp("/launch/15985", params, listener, () -> new MediaPlayer.MediaLaunchObject(session("15985"), this));
        } catch (JSONException e) {
            Util.postError(listener, new ServiceCommandError(0, String.valueOf(e), null));
        }
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        ecp("/keypress/Play", null, listener, () -> null);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        ecp("/keypress/Play", null, listener, () -> null);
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
