// Stand-in for an LG webOS TV (a device, not code): its SSAP websocket (JSON messages) on 127.0.0.1, port
// from the system property webos.ssap.port (3000 as on the TV). A client without a client-key the TV gave
// registers by the pairingType it asks for: PROMPT shows an "Allow" prompt (printed) that the viewer
// answers through accept() (at once while acceptAtOnce); PIN shows a PIN (printed, in pin) that
// ssap://pairing/setPin must send. Either way the client gets "registered" with a new client-key, which
// registers it again without asking. A registered client's requests and subscriptions act on the TV's own
// state (volume, mute, play state, foreground app, channel, input, typed text, the launchPoints and inputs
// a test gives it); getPointerInputSocket names a second path on this server that takes the pointer frames
// (the keys). It records each request's URI and payload, and each pointer frame, in
// received. media.viewer/open fetches the media URL into fetched as the TV's viewer would.
package standin;

import com.connectsdk.service.DeviceService;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class WebOsTv extends WebSocketTv {
    public static final String POINTER_PATH = "/resources/netinput.pointer.sock";
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    public final List<DeviceService.Fetch> fetched = Collections.synchronizedList(new ArrayList<>());
    public volatile boolean acceptAtOnce = true;
    // The PIN the screen shows while a PIN registration waits.
    public volatile String pin;
    public int volume = 10;
    public boolean muted;
    public String playState = "stopped";
    public String foregroundApp = "com.webos.app.livetv";
    public int channel = 1;
    public String input;
    public final StringBuilder text = new StringBuilder();
    // Given by a test: launch points (id, title, icon) and external inputs (id, label).
    public volatile JSONArray launchPoints = new JSONArray();
    public volatile JSONArray inputs = new JSONArray();
    private final Set<String> clientKeys = Collections.synchronizedSet(new HashSet<>());
    private final Set<WebSocket> registered = Collections.synchronizedSet(new HashSet<>());
    private final List<Object[]> volumeSubscribers = new ArrayList<>();
    private WebSocket waiting;

    // Its SSDP answers are the webOS second screen's, as an LG TV's are.
    public WebOsTv(int port) {
        super(port, "webOS", new SsdpResponder("urn:lge-com:service:webos-second-screen:1", "LG webOS TV", "LG Electronics", "OLED55C1", "55C1"));
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        if (!path.equals("/") && !path.equals(POINTER_PATH)) conn.close();
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String message) {
        if (conn.getResourceDescriptor().equals(POINTER_PATH)) {
            received.add(message);
            return;
        }
        try {
            JSONObject json = new JSONObject(message);
            String id = json.optString("id");
            JSONObject payload = json.optJSONObject("payload") == null ? new JSONObject() : json.getJSONObject("payload");
            if (json.optString("type").equals("register")) {
                register(conn, id, payload);
                return;
            }
            String uri = json.optString("uri");
            if (json.optString("type").equals("unsubscribe")) {
                volumeSubscribers.removeIf(subscriber -> subscriber[0] == conn && id.equals(subscriber[1]));
                return;
            }
            received.add(payload.length() == 0 ? uri : uri + " " + payload);
            JSONObject answer = uri.equals("ssap://pairing/setPin") ? setPin(conn, payload)
                    : registered.contains(conn) ? answer(uri, payload) : null;
            if (answer == null) {
                String error = uri.equals("ssap://pairing/setPin") ? "401 wrong PIN"
                        : registered.contains(conn) ? "404 no such service or method" : "401 insufficient permissions";
                conn.send(new JSONObject().put("type", "error").put("id", id).put("error", error).toString());
                return;
            }
            if (json.optString("type").equals("subscribe") && uri.equals("ssap://audio/getVolume")) volumeSubscribers.add(new Object[] {conn, id});
            conn.send(new JSONObject().put("type", "response").put("id", id).put("payload", answer.put("returnValue", true)).toString());
            if (uri.startsWith("ssap://audio/set") || uri.startsWith("ssap://audio/volume")) volumeChanged();
        } catch (Exception e) {
            System.out.println("webOS stand-in cannot answer " + message + ": " + e);
        }
    }

    private void register(WebSocket conn, String id, JSONObject payload) throws Exception {
        received.add("register " + payload);
        conn.setAttachment(id);
        if (clientKeys.contains(payload.optString("client-key"))) {
            registered(conn, payload.getString("client-key"));
            return;
        }
        String type = payload.optString("pairingType", "PROMPT");
        waiting = conn;
        if (type.equals("PIN")) {
            pin = String.valueOf(10000000 + new java.util.Random().nextInt(90000000));
            System.out.println("webOS stand-in shows the PIN " + pin);
        } else {
            System.out.println("webOS stand-in shows: Allow \"" + conn.getRemoteSocketAddress() + "\" to connect? " + (acceptAtOnce ? "Accept" : "(waiting)"));
        }
        conn.send(new JSONObject().put("type", "response").put("id", id).put("payload", new JSONObject().put("pairingType", type)).toString());
        if (type.equals("PROMPT") && acceptAtOnce) accept();
    }

    /** The viewer accepts the prompt on the screen: the waiting client is registered. */
    public synchronized void accept() throws Exception {
        String key = UUID.randomUUID().toString();
        clientKeys.add(key);
        registered(waiting, key);
    }

    private void registered(WebSocket conn, String key) throws Exception {
        registered.add(conn);
        conn.send(new JSONObject().put("type", "registered").put("id", conn.<String>getAttachment())
                .put("payload", new JSONObject().put("client-key", key)).toString());
    }

    private JSONObject setPin(WebSocket conn, JSONObject payload) throws Exception {
        if (conn != waiting || pin == null || !pin.equals(payload.optString("pin"))) return null;
        pin = null;
        accept();
        return new JSONObject();
    }

    private JSONObject answer(String uri, JSONObject payload) throws Exception {
        JSONObject answer = new JSONObject();
        switch (uri) {
            case "ssap://audio/volumeUp": volume = Math.min(100, volume + 1); break;
            case "ssap://audio/volumeDown": volume = Math.max(0, volume - 1); break;
            case "ssap://audio/setVolume": volume = payload.getInt("volume"); break;
            case "ssap://audio/getVolume": return answer.put("volume", volume).put("muted", muted);
            case "ssap://audio/setMute": muted = payload.getBoolean("mute"); break;
            case "ssap://audio/getMute": return answer.put("mute", muted);
            case "ssap://media.controls/play": playState = "playing"; break;
            case "ssap://media.controls/pause": playState = "paused"; break;
            case "ssap://media.controls/stop": playState = "stopped"; break;
            case "ssap://media.controls/rewind": case "ssap://media.controls/fastForward": break;
            case "ssap://media.viewer/open":
                String url = payload.getString("target");
                Thread fetch = new Thread(() -> fetched.add(DeviceService.fetchOnce(url)), "webOS-viewer");
                fetch.setDaemon(true);
                fetch.start();
                playState = "playing";
                return launched("com.webos.app.mediadiscovery");
            case "ssap://system.launcher/launch": return launched(payload.getString("id"));
            case "ssap://com.webos.applicationManager/listLaunchPoints": return answer.put("launchPoints", launchPoints);
            case "ssap://tv/channelUp": channel++; break;
            case "ssap://tv/channelDown": channel = Math.max(1, channel - 1); break;
            case "ssap://tv/getExternalInputList": return answer.put("devices", inputs);
            case "ssap://tv/switchInput": input = payload.getString("inputId"); break;
            case "ssap://system/turnOff": foregroundApp = null; break;
            case "ssap://com.webos.service.ime/insertText": text.append(payload.getString("text")); break;
            case "ssap://com.webos.service.ime/deleteCharacters":
                text.setLength(Math.max(0, text.length() - payload.getInt("count")));
                break;
            case "ssap://com.webos.service.networkinput/getPointerInputSocket":
                return answer.put("socketPath", "ws://127.0.0.1:" + getPort() + POINTER_PATH);
            default: return null;
        }
        return answer;
    }

    private JSONObject launched(String appId) throws Exception {
        foregroundApp = appId;
        return new JSONObject().put("id", appId).put("sessionId", UUID.randomUUID().toString());
    }

    private void volumeChanged() throws Exception {
        for (Object[] subscriber : volumeSubscribers) {
            WebSocket conn = (WebSocket) subscriber[0];
            if (conn.isOpen()) conn.send(new JSONObject().put("type", "response").put("id", subscriber[1])
                    .put("payload", new JSONObject().put("volume", volume).put("muted", muted)).toString());
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        registered.remove(conn);
    }


    public static void main(String[] args) {
        new WebOsTv(Integer.parseInt(System.getProperty("webos.ssap.port", "3000"))).start();
    }
}
