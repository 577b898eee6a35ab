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

    private AmazonLauncher() {
    }
}
