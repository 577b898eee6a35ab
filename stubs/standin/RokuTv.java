// Stand-in for a Roku TV (a device, not code): its ECP over plain HTTP on 127.0.0.1, port from the
// system property roku.ecp.port (8060 as on a Roku). It records every request ("POST /keypress/Up"),
// lists two channels for query/apps and answers every other request 200. Its channel store
// (POST /launch/11?contentId=<id>) shows a channel's page: Select there asks for the account PIN (printed),
// typed as Lit_ keys (Backspace deletes one); Select with PIN adds the channel to query/apps. A channel
// launched with contentId and mediaType (the mirroring channel: the phone's address and port) fetches
// http://<contentId>:<mediaType>/ as the channel does, following its redirect, into fetched; the media player
// channel (15985) launched with a URL (u) fetches it into fetched too.
package standin;

import com.connectsdk.service.DeviceService;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RokuTv {
    public static final String APPS = "<apps><app id=\"12\" type=\"appl\" version=\"5.2\">Netflix</app>"
            + "<app id=\"837\" type=\"appl\" version=\"2.1\">YouTube</app></apps>";
    public static final String PIN = "1234";
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    public final List<DeviceService.Fetch> fetched = Collections.synchronizedList(new ArrayList<>());
    private final StringBuilder installed = new StringBuilder();
    private String storePage;
    private final StringBuilder typed = new StringBuilder();
    private final HttpServer server;
    /** Answers SSDP searches for roku:ecp, as a Roku does. */
    public final SsdpResponder ssdp = new SsdpResponder("roku:ecp", "Roku Express", "Roku", "3930X", "3930X");

    public RokuTv(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            // The path decoded as a Roku decodes it (Lit_%20 is a typed space); the query as sent.
            URI uri = exchange.getRequestURI();
            String request = exchange.getRequestMethod() + " " + uri.getPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            received.add(request);
            System.out.println("Roku stand-in got " + request);
            store(request);
            byte[] body = request.equals("GET /query/apps") ? APPS.replace("</apps>", installed + "</apps>").getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    private synchronized void store(String request) {
        Matcher channel = Pattern.compile("POST /launch/\\d+\\?contentId=([^&]+)&mediaType=(\\d+)").matcher(request);
        if (channel.matches()) {
            new Thread(() -> fetched.add(DeviceService.fetchOnce("http://" + channel.group(1) + ":" + channel.group(2) + "/"))).start();
        }
        Matcher media = Pattern.compile("POST /launch/15985\\?.*\\bu=([^&]+).*").matcher(request);
        if (media.matches()) {
            new Thread(() -> fetched.add(DeviceService.fetchOnce(java.net.URLDecoder.decode(media.group(1), StandardCharsets.UTF_8)))).start();
        }
        if (request.startsWith("POST /launch/11?contentId=")) {
            storePage = request.substring(request.indexOf('=') + 1);
            typed.setLength(0);
        } else if (storePage != null && request.startsWith("POST /keypress/Lit_")) {
            typed.append(request.substring(19));
        } else if (storePage != null && request.equals("POST /keypress/Backspace") && typed.length() > 0) {
            typed.setLength(typed.length() - 1);
        } else if (storePage != null && request.equals("POST /keypress/Select")) {
            if (typed.toString().equals(PIN)) {
                installed.append("<app id=\"").append(storePage).append("\" type=\"appl\" version=\"1.0\">Channel ").append(storePage).append("</app>");
                storePage = null;
            } else {
                System.out.println("Roku stand-in asks the account PIN to add channel " + storePage + ": " + PIN);
            }
            typed.setLength(0);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        ssdp.stop();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Roku stand-in on port " + new RokuTv(Integer.parseInt(System.getProperty("roku.ecp.port", "8060"))).port());
    }
}
