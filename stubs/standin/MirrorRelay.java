// Stand-in for the web-mirror relay (the socket.io server behind the web page a TV's browser opens in
// web mode): a loopback HTTP server speaking socket.io over Engine.IO 4 long-polling. The page shows a
// code; the phone emits "redirect" {code, message: its stream server's address}, and the relay sends
// that page (GET /viewer?code=...) on to the address with a 302; until then the page gets 404. The app
// reaches it through the system property mirror.relay.url (see README).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class MirrorRelay {
    private final HttpServer server;
    private final ExecutorService threads = Executors.newCachedThreadPool();
    /** Each Engine.IO session's packets waiting for its next poll. */
    private final Map<String, BlockingQueue<String>> sessions = new ConcurrentHashMap<>();
    /** The address each page code was sent on to. */
    private final Map<String, String> redirects = new ConcurrentHashMap<>();

    public MirrorRelay() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(threads);
        server.createContext("/socket.io/", this::poll);
        server.createContext("/viewer", this::viewer);
        server.start();
    }

    /** The address to give as mirror.relay.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        threads.shutdownNow();
    }

    private void viewer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String target = query == null ? null : redirects.get(query.replace("code=", ""));
        if (target != null) exchange.getResponseHeaders().add("Location", target);
        exchange.sendResponseHeaders(target == null ? 404 : 302, -1);
        exchange.close();
    }

    private void poll(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String sid = query != null && query.contains("sid=") ? query.replaceAll(".*sid=([^&]*).*", "$1") : null;
        String answer;
        if (sid == null) {
            // The handshake: a session that stays on polling.
            sid = UUID.randomUUID().toString();
            sessions.put(sid, new LinkedBlockingQueue<>());
            answer = "0{\"sid\":\"" + sid + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":60000,\"maxPayload\":1000000}";
        } else if ("POST".equals(exchange.getRequestMethod())) {
            // Packets from the phone, separated by the record separator.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String packet : body.split("\u001e")) receive(sid, packet);
            answer = "ok";
        } else {
            // A long poll: the waiting packets, or a noop after a second.
            BlockingQueue<String> queue = sessions.get(sid);
            StringBuilder out = new StringBuilder();
            try {
                String packet = queue == null ? null : queue.poll(1, TimeUnit.SECONDS);
                out.append(packet == null ? "6" : packet);
                while ((packet = queue == null ? null : queue.poll()) != null) out.append('\u001e').append(packet);
            } catch (InterruptedException e) {
                out.append("6");
            }
            answer = out.toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // "40" joins the default namespace (answered with its socket id); "42" is an event.
    private void receive(String sid, String packet) {
        BlockingQueue<String> queue = sessions.get(sid);
        if (packet.startsWith("40") && queue != null) {
            queue.add("40{\"sid\":\"" + UUID.randomUUID() + "\"}");
        } else if (packet.startsWith("42")) {
            try {
                JSONArray event = new JSONArray(packet.substring(2));
                if ("redirect".equals(event.getString(0))) {
                    JSONObject data = event.getJSONObject(1);
                    redirects.put(data.getString("code"), data.getString("message"));
                }
            } catch (JSONException ignored) {
                // not an event this relay handles
            }
        }
    }
}
