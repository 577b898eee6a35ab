// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
// Speaks SSAP as Connect SDK does with an LG webOS TV: JSON messages over a websocket to
// ws://<ipAddress>:<port>, port from the system property webos.ssap.port (3000 as on the TV). connect
// registers with the pairing type set (PIN_CODE asks for a PIN, any other for the TV's prompt), keeping the
// client-key the TV gives per address (in memory) so a later connect registers without asking. The TV's
// pairing request reaches the device's listeners as onPairingRequired (FIRST_SCREEN or PIN_CODE);
// sendPairingKey sends ssap://pairing/setPin; "registered" makes the device ready, a refusal fails its
// connect. Each capability method sends its request on one queue thread and answers its listener from the
// TV's reply on the main looper. Keys, and the mouse's moves, clicks and scrolls, go over the pointer input
// socket the TV names (getPointerInputSocket). Play state, position, duration and seek answer "not supported" (the stand-in TV
// has no request for them); so does powerOn, as a TV that is off does not listen.
package com.connectsdk.service;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.ImageInfo;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class WebOSTVService extends DeviceService implements ExternalInputControl, KeyControl, Launcher,
        MediaControl, MediaPlayer, MouseControl, PowerControl, TVControl, TextInputControl, VolumeControl {
    public static final String ID = "webOS TV";
    private static final Map<String, String> clientKeys = new ConcurrentHashMap<>();

    private final ExecutorService queue = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "webOS-SSAP");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, Consumer<JSONObject>> answers = new ConcurrentHashMap<>();
    private volatile Socket socket;
    private Socket pointer;
    private volatile boolean pinWanted;
    private int nextId;

    public WebOSTVService() {
        pairingType = PairingType.FIRST_SCREEN;
    }

    @Override public String getServiceName() { return ID; }

    private final class Socket extends WebSocketClient {
        Socket(String uri) {
            super(URI.create(uri));
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            if (this != socket) return;
            JSONObject payload = json("pairingType", pairingType == PairingType.PIN_CODE ? "PIN" : "PROMPT",
                    "client-key", clientKeys.get(ipAddress));
            send(json("type", "register", "id", "register", "payload", payload).toString());
        }

        @Override
        public void onMessage(String message) {
            if (this == socket) answered(message);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            if (this == socket) failed(connected ? null : "webOS TV closed: " + reason);
        }

        @Override
        public void onError(Exception ex) {
        }
    }

    @Override
    public synchronized void connect() {
        if (socket != null) return;
        socket = new Socket("ws://" + ipAddress + ":" + Integer.getInteger("webos.ssap.port", 3000));
        socket.connect();
    }

    @Override
    public synchronized void disconnect() {
        Socket open = socket;
        socket = null;
        connected = false;
        if (open != null) open.close();
        disconnectMouse();
    }

    // A PIN is wanted from the moment the TV asks for it until sendPairingKey sends one.
    @Override public boolean isPairingRequired() { return pinWanted; }

    @Override
    public void sendPairingKey(String key) {
        pinWanted = false;
        queue.execute(() -> {
            try {
                call("ssap://pairing/setPin", json("pin", key));
            } catch (Exception e) {
                failed(e.getMessage());
            }
        });
    }

    private void answered(String message) {
        try {
            JSONObject json = new JSONObject(message);
            JSONObject payload = json.optJSONObject("payload");
            if (json.optString("id").equals("register")) {
                if (json.getString("type").equals("registered")) {
                    clientKeys.put(ipAddress, payload.getString("client-key"));
                    connected = true;
                    Util.runOnUI(() -> device.onConnectionSuccess(this));
                } else if (json.getString("type").equals("error")) {
                    failed(json.optString("error"));
                } else {
                    pinWanted = payload.optString("pairingType").equals("PIN");
                    PairingType asked = pinWanted ? PairingType.PIN_CODE : PairingType.FIRST_SCREEN;
                    Util.runOnUI(() -> device.onPairingRequired(this, asked));
                }
                return;
            }
            Consumer<JSONObject> answer = answers.get(json.optString("id"));
            if (answer != null) answer.accept(json);
        } catch (JSONException e) {
            System.out.println("webOS: cannot read " + message);
        }
    }

    // The socket closed or the TV refused: a connect that was under way fails (reason null: the TV went away).
    private synchronized void failed(String reason) {
        Socket open = socket;
        socket = null;
        connected = false;
        pinWanted = false;
        if (open != null) open.close();
        if (reason != null) Util.runOnUI(() -> device.onConnectionFailure(this, new ServiceCommandError(401, reason, null)));
    }

    /** Sends a request from the queue thread and waits for the TV's answer's payload (its error as an IOException). */
    private JSONObject call(String uri, JSONObject payload) throws Exception {
        CompletableFuture<JSONObject> answer = new CompletableFuture<>();
        String id = String.valueOf(++nextId);
        answers.put(id, json -> {
            answers.remove(id);
            if (json.optString("type").equals("error")) answer.completeExceptionally(new IOException(json.optString("error")));
            else answer.complete(json.optJSONObject("payload"));
        });
        Socket open = socket;
        if (open == null) throw new IOException("webOS TV not connected");
        open.send(json("type", "request", "id", id, "uri", uri, "payload", payload).toString());
        try {
            return answer.get(10, TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    private interface Step<T> {
        T run() throws Exception;
    }

    /** Runs step on the queue thread and answers listener with its result (or its failure), on the main looper. */
    private <T> void queued(ResponseListener<T> listener, Step<T> step) {
        queue.execute(() -> {
            try {
                Util.postSuccess(listener, step.run());
            } catch (Exception e) {
                Util.postError(listener, new ServiceCommandError(500, String.valueOf(e.getMessage()), null));
            }
        });
    }

    private interface Answer<T> {
        T of(JSONObject payload) throws Exception;
    }

    /** Sends uri with payload and answers listener with what answer makes of the TV's reply. */
    private <T> void request(String uri, JSONObject payload, ResponseListener<T> listener, Answer<T> answer) {
        queued(listener, () -> answer.of(call(uri, payload)));
    }

    private void request(String uri, JSONObject payload, ResponseListener<Object> listener) {
        request(uri, payload, listener, reply -> null);
    }

    private void request(String uri, ResponseListener<Object> listener) {
        request(uri, new JSONObject(), listener);
    }

    /** A JSON object of the pairs given (a null value leaves its name out). */
    private static JSONObject json(Object... pairs) {
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i < pairs.length; i += 2) json.putOpt((String) pairs[i], pairs[i + 1]);
            return json;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private LaunchSession session(JSONObject reply) throws JSONException {
        return session(reply.getString("id"));
    }

    private static void notSupported(ResponseListener<?> listener) {
        Util.postError(listener, new ServiceCommandError(503, "not supported by webOS", null));
    }

    // Pointer input socket: the keys and the mouse, opened on first use or by connectMouse (no frame).
    private void pointer(String frame, ResponseListener<Object> listener) {
        queued(listener, () -> {
            if (pointer == null || !pointer.isOpen()) {
                pointer = new Socket(call("ssap://com.webos.service.networkinput/getPointerInputSocket", new JSONObject()).getString("socketPath"));
                if (!pointer.connectBlocking(5, TimeUnit.SECONDS)) throw new IOException("pointer input socket refused");
            }
            if (frame != null) pointer.send(frame);
            return null;
        });
    }

    private void button(String name, ResponseListener<Object> listener) {
        pointer("type:button\nname:" + name + "\n\n", listener);
    }

    // KeyControl
    @Override public void up(ResponseListener<Object> listener) { button("UP", listener); }
    @Override public void down(ResponseListener<Object> listener) { button("DOWN", listener); }
    @Override public void left(ResponseListener<Object> listener) { button("LEFT", listener); }
    @Override public void right(ResponseListener<Object> listener) { button("RIGHT", listener); }
    @Override public void ok(ResponseListener<Object> listener) { button("ENTER", listener); }
    @Override public void back(ResponseListener<Object> listener) { button("BACK", listener); }
    @Override public void home(ResponseListener<Object> listener) { button("HOME", listener); }
    @Override public void sendKeyCode(KeyCode keycode, ResponseListener<Object> listener) { button(String.valueOf(keycode.ordinal()), listener); }

    // MouseControl
    @Override public void connectMouse() { pointer(null, null); }
    @Override public void click() { pointer("type:click\n\n", null); }
    @Override public void move(double dx, double dy) { pointer("type:move\ndx:" + dx + "\ndy:" + dy + "\ndown:0\n\n", null); }
    @Override public void scroll(double dx, double dy) { pointer("type:scroll\ndx:" + dx + "\ndy:" + dy + "\n\n", null); }

    @Override
    public void disconnectMouse() {
        queue.execute(() -> {
            if (pointer != null) pointer.close();
            pointer = null;
        });
    }

    // VolumeControl (the TV's volume is 0-100)
    @Override public void volumeUp(ResponseListener<Object> listener) { request("ssap://audio/volumeUp", listener); }
    @Override public void volumeDown(ResponseListener<Object> listener) { request("ssap://audio/volumeDown", listener); }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        request("ssap://audio/setVolume", json("volume", Math.round(volume * 100)), listener);
    }

    @Override
    public void getVolume(VolumeListener listener) {
        request("ssap://audio/getVolume", new JSONObject(), listener, reply -> reply.getInt("volume") / 100f);
    }

    // The TV answers the subscription now and again at each change of volume or mute.
    @Override
    public ServiceSubscription<VolumeListener> subscribeVolume(VolumeListener listener) {
        String[] id = new String[1];
        queue.execute(() -> {
            id[0] = String.valueOf(++nextId);
            answers.put(id[0], json -> Util.postSuccess(listener, json.optJSONObject("payload").optInt("volume") / 100f));
            Socket open = socket;
            if (open != null) open.send(json("type", "subscribe", "id", id[0], "uri", "ssap://audio/getVolume").toString());
        });
        return () -> queue.execute(() -> {
            answers.remove(id[0]);
            Socket open = socket;
            if (open != null) open.send(json("type", "unsubscribe", "id", id[0], "uri", "ssap://audio/getVolume").toString());
        });
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        request("ssap://audio/setMute", json("mute", isMute), listener);
    }

    @Override
    public void getMute(MuteListener listener) {
        request("ssap://audio/getMute", new JSONObject(), listener, reply -> reply.getBoolean("mute"));
    }

    // MediaControl
    @Override public void play(ResponseListener<Object> listener) { request("ssap://media.controls/play", listener); }
    @Override public void pause(ResponseListener<Object> listener) { request("ssap://media.controls/pause", listener); }
    @Override public void stop(ResponseListener<Object> listener) { request("ssap://media.controls/stop", listener); }
    @Override public void rewind(ResponseListener<Object> listener) { request("ssap://media.controls/rewind", listener); }
    @Override public void fastForward(ResponseListener<Object> listener) { request("ssap://media.controls/fastForward", listener); }
    @Override public void seek(long position, ResponseListener<Object> listener) { notSupported(listener); }
    @Override public void getDuration(DurationListener listener) { notSupported(listener); }
    @Override public void getPosition(PositionListener listener) { notSupported(listener); }
    @Override public void getPlayState(PlayStateListener listener) { notSupported(listener); }
    @Override public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener) { notSupported(listener); return () -> { }; }

    // MediaPlayer: the TV's media viewer opens (and fetches) the URL.
    @Override public void displayImage(MediaInfo mediaInfo, LaunchListener listener) { playMedia(mediaInfo, false, listener); }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        List<ImageInfo> images = mediaInfo.getImages();
        JSONObject payload = json("target", mediaInfo.getUrl(), "title", mediaInfo.getTitle(), "description", mediaInfo.getDescription(),
                "mimeType", mediaInfo.getMimeType(), "iconSrc", images.isEmpty() ? null : images.get(0).getUrl(), "loop", shouldLoop);
        request("ssap://media.viewer/open", payload, listener, reply -> new MediaLaunchObject(session(reply), this));
    }

    // Launcher
    @Override public void launchApp(String appId, AppLaunchListener listener) { launchAppWithInfo(new AppInfo(appId), null, listener); }

    @Override public void launchAppWithInfo(AppInfo appInfo, AppLaunchListener listener) { launchAppWithInfo(appInfo, null, listener); }

    @Override
    public void launchAppWithInfo(AppInfo appInfo, Object params, AppLaunchListener listener) {
        request("ssap://system.launcher/launch", json("id", appInfo.getId(), "params", params), listener, this::session);
    }

    // The TV's launch points: JSON objects with id, title and icon.
    public void getLaunchPoints(LaunchPointsListener listener) {
        request("ssap://com.webos.applicationManager/listLaunchPoints", new JSONObject(), listener, reply -> reply.getJSONArray("launchPoints"));
    }

    public interface LaunchPointsListener extends ResponseListener<JSONArray> {
    }

    // TVControl
    @Override public void channelUp(ResponseListener<Object> listener) { request("ssap://tv/channelUp", listener); }
    @Override public void channelDown(ResponseListener<Object> listener) { request("ssap://tv/channelDown", listener); }

    // ExternalInputControl
    @Override
    public void getExternalInputList(ExternalInputListListener listener) {
        request("ssap://tv/getExternalInputList", new JSONObject(), listener, reply -> {
            List<ExternalInputInfo> inputs = new ArrayList<>();
            JSONArray devices = reply.getJSONArray("devices");
            for (int i = 0; i < devices.length(); i++) {
                ExternalInputInfo input = new ExternalInputInfo();
                input.setId(devices.getJSONObject(i).getString("id"));
                input.setName(devices.getJSONObject(i).optString("label"));
                inputs.add(input);
            }
            return inputs;
        });
    }

    @Override
    public void setExternalInput(ExternalInputInfo input, ResponseListener<Object> listener) {
        request("ssap://tv/switchInput", json("inputId", input.getId()), listener);
    }

    // PowerControl
    @Override public void powerOff(ResponseListener<Object> listener) { request("ssap://system/turnOff", listener); }
    @Override public void powerOn(ResponseListener<Object> listener) { notSupported(listener); }

    // TextInputControl
    @Override public void sendText(String input) { request("ssap://com.webos.service.ime/insertText", json("text", input, "replace", 0), null); }
    @Override public void sendDelete() { request("ssap://com.webos.service.ime/deleteCharacters", json("count", 1), null); }

}
