package z4;

import java.util.ArrayList;

import org.java_websocket.client.WebSocketClient;

/**
 * State of the Samsung Tizen remote-control websocket (the name is not about Amazon). The socket is
 * opened by the Samsung connect code; app.ads.KeyCodeSender writes to it and CastSession.disconnect
 * closes it.
 */
public final class AmazonLauncher {
    // True once the TV accepted the connection (ms.channel.connect)
    public static boolean connected;
    public static WebSocketClient webSocketClient;
    // Frames written while the socket was not open yet, oldest first
    public static ArrayList<String> pendingMessages = new ArrayList<>();

    // Apps the TV listed (SsApp, answer to ed.installedApp.get), for the Apps tab
    public static ArrayList apps = new ArrayList<>();

    private AmazonLauncher() {
    }

    /** Asks the TV for its installed apps again (Apps tab); force drops the list shown so far. */
    public static void refresh(boolean force) {
        if (force) {
            apps.clear();
        }
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        params.put("to", "host");
        params.put("event", "ed.installedApp.get");
        params.put("data", "");
        app.ads.KeyCodeSender.send(params, "ms.channel.emit");
    }

    /** Opens the app on the Samsung TV (Apps tab): ed.apps.launch to the host over the socket. */
    public static void launch(solmenia.app.tvremote.models.SsApp ssApp) {
        java.util.HashMap<String, Object> data = new java.util.HashMap<>();
        data.put("appId", ssApp.getAppId());
        data.put("action_type", "NATIVE_LAUNCH");
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        params.put("to", "host");
        params.put("event", "ed.apps.launch");
        params.put("data", data);
        app.ads.KeyCodeSender.send(params, "ms.channel.emit");
    }
}
