// Stand-in for a Samsung Tizen TV (a device, not code): its remote-control websocket on 127.0.0.1,
// port from the system property samsung.ws.port (8001 as on the TV). A client without the TV's token
// is shown an "Allow" prompt (printed) that the viewer answers through allow; an allowed client gets
// ms.channel.connect with the token, a refused one ms.channel.unauthorized. It records every frame
// it receives and answers ed.installedApp.get with two apps. Its browser (ed.apps.launch of
// org.tizen.browser) loads the page at metaTag, then the image that page shows, into fetched.
package standin;

import com.connectsdk.service.DeviceService;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.json.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SamsungTv extends WebSocketTv {
    public static final String TOKEN = "12345678";
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    public final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    public final List<DeviceService.Fetch> fetched = Collections.synchronizedList(new ArrayList<>());
    public volatile boolean allow = true;
    // Its SSDP answers are DIAL's, the description naming Samsung.
    public SamsungTv(int port) {
        super(port, "Samsung", new SsdpResponder("urn:dial-multiscreen-org:service:dial:1", "Living Room", "Samsung Electronics", "QE55Q60", "Q60"));
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        paths.add(path);
        if (!path.startsWith("/api/v2/channels/samsung.remote.control?name=")) {
            conn.close();
        } else if (path.contains("token=" + TOKEN)) {
            conn.send("{\"event\":\"ms.channel.connect\",\"data\":{\"id\":\"x\",\"clients\":[],\"token\":\"" + TOKEN + "\"}}");
        } else {
            System.out.println("Samsung stand-in shows: Allow " + path + "? " + (allow ? "Allow" : "Deny"));
            conn.send(allow ? "{\"event\":\"ms.channel.connect\",\"data\":{\"id\":\"x\",\"clients\":[],\"token\":\"" + TOKEN + "\"}}"
                    : "{\"event\":\"ms.channel.unauthorized\"}");
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        received.add(message);
        System.out.println("Samsung stand-in got " + message);
        if (message.contains("ed.installedApp.get")) {
            conn.send("{\"event\":\"ed.installedApp.get\",\"data\":{\"data\":[{\"appId\":\"111299001912\",\"name\":\"YouTube\"},"
                    + "{\"appId\":\"3201907018807\",\"name\":\"Netflix\"}]}}");
        }
        if (message.contains("ed.apps.launch") && message.contains("org.tizen.browser")) {
            new Thread(() -> browse(message)).start();
        }
    }

    private void browse(String launch) {
        String page;
        try {
            page = new JSONObject(launch).getJSONObject("params").getJSONObject("data").getString("metaTag");
        } catch (Exception e) {
            System.out.println("Samsung stand-in's browser cannot open " + launch + ": " + e);
            return;
        }
        DeviceService.Fetch html = DeviceService.fetchOnce(page);
        fetched.add(html);
        Matcher image = Pattern.compile("<img src=\"([^\"]+)\"").matcher(new String(html.body(), StandardCharsets.UTF_8));
        if (image.find()) fetched.add(DeviceService.fetchOnce(URI.create(page).resolve(image.group(1)).toString()));
    }

    /** The last frame received whose params.event (or, for a remote key, params.DataOfCmd) is name. */
    public JSONObject last(String name) throws Exception {
        for (int i = received.size() - 1; i >= 0; i--) {
            JSONObject params = new JSONObject(received.get(i)).getJSONObject("params");
            if (name.equals(params.optString("event")) || name.equals(params.optString("DataOfCmd"))) return params;
        }
        return null;
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }


    public static void main(String[] args) {
        new SamsungTv(Integer.parseInt(System.getProperty("samsung.ws.port", "8001"))).start();
    }
}
