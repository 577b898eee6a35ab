// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
// Every command a TV would get is added to sentCommands, and a listener that waits for an
// answer gets one from the fields below. Each service class names the capability interfaces it
// supports; their methods are written once here. DLNAService and RokuService send theirs to the TV instead
// (see there; session gives them the launch session these answer with); WebOSTVService overrides them all: it
// speaks SSAP to the TV (a stand-in standin.WebOsTv in the tests) and records nothing here.
// As a TV does, displayImage / playMedia of an http URL GET it on a background thread and add what came
// to fetched: a whole file, or of a multipart (MJPEG) stream its first part, then the connection closes.
// The URL is fetched as given (the phone's address, CastSession.getLocalIp()); the system property
// "connectsdk.phone.host" (e.g. 127.0.0.1 where the machine has no other address) names the host to
// fetch from instead, keeping the URL's port and path.
package com.connectsdk.service;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceService {
    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    public final List<String> sentCommands = Collections.synchronizedList(new ArrayList<>());
    // What the TV got from each media URL it fetched: the response's Content-Type, for a multipart stream
    // its first part's Content-Type, and the body (the first part's); a failed fetch has the error as type.
    public record Fetch(String url, String type, String part, byte[] body) {
        @Override
        public String toString() {
            return url + " " + type + (part == null ? "" : " " + part) + " " + body.length;
        }
    }
    public final List<Fetch> fetched = Collections.synchronizedList(new ArrayList<>());
    public PairingType pairingType = PairingType.NONE;
    // The code the TV would show; null accepts any key.
    public String pairingKey;
    public boolean paired;
    public boolean connected;
    // The address of the device it was added to (Connect SDK keeps it in the service description).
    public String ipAddress;
    // The device it was added to; a service that connects asynchronously (webOS) reports back to it.
    public com.connectsdk.device.ConnectableDevice device;
    // The URL of the UPnP description that discovery read the device from (null for a device found otherwise).
    public String location;

    public float volume = 0.5f;
    public boolean mute;
    public MediaControl.PlayStateStatus playState = MediaControl.PlayStateStatus.Unknown;
    public long position;
    public long duration;
    public final List<AppInfo> apps = new ArrayList<>();
    public final List<ExternalInputInfo> externalInputs = new ArrayList<>();
    private final List<VolumeControl.VolumeListener> volumeListeners = new ArrayList<>();
    private final List<MediaControl.PlayStateListener> playStateListeners = new ArrayList<>();

    public String getServiceName() {
        return getClass().getSimpleName();
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isPairingRequired() {
        return pairingType != PairingType.NONE && !paired;
    }

    public void sendPairingKey(String key) {
        sentCommands.add("pairingKey:" + key);
        if (pairingKey == null || pairingKey.equals(key)) {
            paired = true;
        }
    }

    protected <T> void send(String command, ResponseListener<T> listener, T answer) {
        sentCommands.add(command);
        Util.postSuccess(listener, answer);
    }

    protected LaunchSession session(String appId) {
        LaunchSession session = LaunchSession.launchSessionForAppId(appId);
        session.setService(this);
        return session;
    }

    // MediaPlayer
    public void displayImage(MediaInfo mediaInfo, MediaPlayer.LaunchListener listener) {
        launchMedia("displayImage:", mediaInfo, listener);
    }

    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, MediaPlayer.LaunchListener listener) {
        launchMedia("playMedia:", mediaInfo, listener);
    }

    private void launchMedia(String command, MediaInfo mediaInfo, MediaPlayer.LaunchListener listener) {
        setPlayState(MediaControl.PlayStateStatus.Playing);
        MediaControl control = this instanceof MediaControl ? (MediaControl) this : null;
        send(command + mediaInfo.getUrl(), listener, new MediaPlayer.MediaLaunchObject(session("media"), control));
        if (mediaInfo.getUrl().startsWith("http")) {
            Thread fetch = new Thread(() -> fetched.add(fetchOnce(mediaInfo.getUrl())), "TV-fetch");
            fetch.setDaemon(true);
            fetch.start();
        }
    }

    /** One GET of url as a TV makes it (the stand-in TVs of standin.* fetch through this too). */
    public static Fetch fetchOnce(String url) {
        HttpURLConnection connection = null;
        try {
            URL given = new URL(url);
            String host = System.getProperty("connectsdk.phone.host", given.getHost());
            connection = (HttpURLConnection) new URL(given.getProtocol(), host, given.getPort(), given.getFile()).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            DataInputStream in = new DataInputStream(connection.getInputStream());
            String type = connection.getContentType();
            if (type == null || !type.startsWith("multipart/")) {
                return new Fetch(url, type, null, in.readAllBytes());
            }
            // The boundary line, then the first part's headers up to the blank line.
            String part = null;
            int length = -1;
            for (String line = readLine(in); !line.isEmpty() || part == null && length < 0; line = readLine(in)) {
                if (line.regionMatches(true, 0, "Content-Type:", 0, 13)) part = line.substring(13).trim();
                if (line.regionMatches(true, 0, "Content-Length:", 0, 15)) length = Integer.parseInt(line.substring(15).trim());
            }
            byte[] body = new byte[length];
            in.readFully(body);
            return new Fetch(url, type, part, body);
        } catch (IOException | RuntimeException e) {
            return new Fetch(url, e.toString(), null, new byte[0]);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new IOException("stream ended in a part's headers");
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }

    public void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener) {
        setPlayState(MediaControl.PlayStateStatus.Finished);
        send("closeMedia", listener, null);
    }

    // MediaControl
    public void play(ResponseListener<Object> listener) {
        setPlayState(MediaControl.PlayStateStatus.Playing);
        send("play", listener, null);
    }

    public void pause(ResponseListener<Object> listener) {
        setPlayState(MediaControl.PlayStateStatus.Paused);
        send("pause", listener, null);
    }

    public void stop(ResponseListener<Object> listener) {
        setPlayState(MediaControl.PlayStateStatus.Finished);
        send("stop", listener, null);
    }

    public void rewind(ResponseListener<Object> listener) {
        send("rewind", listener, null);
    }

    public void fastForward(ResponseListener<Object> listener) {
        send("fastForward", listener, null);
    }

    public void seek(long position, ResponseListener<Object> listener) {
        this.position = position;
        send("seek:" + position, listener, null);
    }

    public void getDuration(MediaControl.DurationListener listener) {
        send("getDuration", listener, duration);
    }

    public void getPosition(MediaControl.PositionListener listener) {
        send("getPosition", listener, position);
    }

    public void getPlayState(MediaControl.PlayStateListener listener) {
        send("getPlayState", listener, playState);
    }

    public ServiceSubscription<MediaControl.PlayStateListener> subscribePlayState(MediaControl.PlayStateListener listener) {
        playStateListeners.add(listener);
        send("subscribePlayState", listener, playState);
        return () -> playStateListeners.remove(listener);
    }

    // Also tells the subscribers, as a TV reports a change of play state.
    public void setPlayState(MediaControl.PlayStateStatus state) {
        playState = state;
        for (MediaControl.PlayStateListener listener : new ArrayList<>(playStateListeners)) {
            Util.postSuccess(listener, state);
        }
    }

    // VolumeControl
    public void volumeUp(ResponseListener<Object> listener) {
        changeVolume(Math.min(1f, volume + 0.01f));
        send("volumeUp", listener, null);
    }

    public void volumeDown(ResponseListener<Object> listener) {
        changeVolume(Math.max(0f, volume - 0.01f));
        send("volumeDown", listener, null);
    }

    public void setVolume(float volume, ResponseListener<Object> listener) {
        changeVolume(volume);
        send("setVolume:" + volume, listener, null);
    }

    private void changeVolume(float value) {
        volume = value;
        for (VolumeControl.VolumeListener listener : new ArrayList<>(volumeListeners)) {
            Util.postSuccess(listener, value);
        }
    }

    public void getVolume(VolumeControl.VolumeListener listener) {
        send("getVolume", listener, volume);
    }

    public ServiceSubscription<VolumeControl.VolumeListener> subscribeVolume(VolumeControl.VolumeListener listener) {
        volumeListeners.add(listener);
        send("subscribeVolume", listener, volume);
        return () -> volumeListeners.remove(listener);
    }

    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        mute = isMute;
        send("setMute:" + isMute, listener, null);
    }

    public void getMute(VolumeControl.MuteListener listener) {
        send("getMute", listener, mute);
    }

    // KeyControl
    public void up(ResponseListener<Object> listener) {
        send("up", listener, null);
    }

    public void down(ResponseListener<Object> listener) {
        send("down", listener, null);
    }

    public void left(ResponseListener<Object> listener) {
        send("left", listener, null);
    }

    public void right(ResponseListener<Object> listener) {
        send("right", listener, null);
    }

    public void ok(ResponseListener<Object> listener) {
        send("ok", listener, null);
    }

    public void back(ResponseListener<Object> listener) {
        send("back", listener, null);
    }

    public void home(ResponseListener<Object> listener) {
        send("home", listener, null);
    }

    public void sendKeyCode(KeyControl.KeyCode keycode, ResponseListener<Object> listener) {
        send("sendKeyCode:" + keycode, listener, null);
    }

    // TVControl
    public void channelUp(ResponseListener<Object> listener) {
        send("channelUp", listener, null);
    }

    public void channelDown(ResponseListener<Object> listener) {
        send("channelDown", listener, null);
    }

    // Launcher
    public void launchApp(String appId, Launcher.AppLaunchListener listener) {
        send("launchApp:" + appId, listener, session(appId));
    }

    public void launchAppWithInfo(AppInfo appInfo, Launcher.AppLaunchListener listener) {
        launchAppWithInfo(appInfo, null, listener);
    }

    public void launchAppWithInfo(AppInfo appInfo, Object params, Launcher.AppLaunchListener listener) {
        String command = "launchApp:" + appInfo.getId() + (params == null ? "" : " " + params);
        send(command, listener, session(appInfo.getId()));
    }

    public void launchBrowser(String url, Launcher.AppLaunchListener listener) {
        send("launchBrowser:" + url, listener, session("browser"));
    }

    public void launchYouTube(String contentId, Launcher.AppLaunchListener listener) {
        send("launchYouTube:" + contentId, listener, session("youtube"));
    }

    public void launchNetflix(String contentId, Launcher.AppLaunchListener listener) {
        send("launchNetflix:" + contentId, listener, session("netflix"));
    }

    public void launchAppStore(String appId, Launcher.AppLaunchListener listener) {
        send("launchAppStore:" + appId, listener, session(appId));
    }

    public void closeApp(LaunchSession launchSession, ResponseListener<Object> listener) {
        send("closeApp:" + launchSession.getAppId(), listener, null);
    }

    public void getAppList(Launcher.AppListListener listener) {
        send("getAppList", listener, new ArrayList<>(apps));
    }

    // TextInputControl
    public void sendText(String input) {
        sentCommands.add("sendText:" + input);
    }

    public void sendEnter() {
        sentCommands.add("sendEnter");
    }

    public void sendDelete() {
        sentCommands.add("sendDelete");
    }

    // ExternalInputControl
    public void getExternalInputList(ExternalInputControl.ExternalInputListListener listener) {
        send("getExternalInputList", listener, new ArrayList<>(externalInputs));
    }

    public void setExternalInput(ExternalInputInfo input, ResponseListener<Object> listener) {
        send("setExternalInput:" + input.getId(), listener, null);
    }

    // PowerControl
    public void powerOff(ResponseListener<Object> listener) {
        send("powerOff", listener, null);
    }

    public void powerOn(ResponseListener<Object> listener) {
        send("powerOn", listener, null);
    }

    // MouseControl
    public void connectMouse() {
        sentCommands.add("connectMouse");
    }

    public void disconnectMouse() {
        sentCommands.add("disconnectMouse");
    }

    public void click() {
        sentCommands.add("click");
    }

    public void move(double dx, double dy) {
        sentCommands.add("move:" + dx + "," + dy);
    }

    public void scroll(double dx, double dy) {
        sentCommands.add("scroll:" + dx + "," + dy);
    }

    // ToastControl
    public void showToast(String message, ResponseListener<Object> listener) {
        send("showToast:" + message, listener, null);
    }
}
