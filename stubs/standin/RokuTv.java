// Stand-in for a Roku TV (a device, not code): its ECP over plain HTTP on 127.0.0.1, port from the
// system property roku.ecp.port (8060 as on a Roku). It records every request ("POST /keypress/Up"),
// lists two channels for query/apps and answers every other request 200.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RokuTv {
    public static final String APPS = "<apps><app id=\"12\" type=\"appl\" version=\"5.2\">Netflix</app>"
            + "<app id=\"837\" type=\"appl\" version=\"2.1\">YouTube</app></apps>";
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public RokuTv(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String request = exchange.getRequestMethod() + " " + exchange.getRequestURI();
            received.add(request);
            System.out.println("Roku stand-in got " + request);
            byte[] body = request.equals("GET /query/apps") ? APPS.getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Roku stand-in on port " + new RokuTv(Integer.parseInt(System.getProperty("roku.ecp.port", "8060"))).port());
    }
}
