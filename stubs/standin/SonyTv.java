// Stand-in for a Sony Bravia TV (a device, not a library): its IP control over HTTP on 127.0.0.1, port from
// "standin.sony.port" (80, where the app calls it). It prints its PIN, checks it and records what it receives.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves /sony/ over HTTP. An actRegister call succeeds when its Basic Authorization carries the
 * PIN after its first character, or when its clientid is already registered; the clientid is then
 * added and an auth cookie made from its hash is set, and otherwise the PIN is printed and the
 * answer is 401. IRCC and every other call need that cookie and get 403 without it.
 * getApplicationList answers two apps and the rest an empty result. Any request that throws while
 * handled gets 400.
 */
public final class SonyTv {
    public final String pin;
    /** "register <clientid> <pin>", "<method> <param>" and "ircc <code>", in arrival order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final Set<String> clients = Collections.synchronizedSet(new HashSet<>());
    private final HttpServer server;
    /** Answers SSDP searches for DIAL, its description naming Sony. */
    public final SsdpResponder ssdp = new SsdpResponder("urn:dial-multiscreen-org:service:dial:1", "Bravia", "Sony", "KD-55X90", "X90");

    public SonyTv(String pin) throws IOException {
        this.pin = pin;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("standin.sony.port", 80)), 0);
        server.createContext("/sony/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
        ssdp.stop();
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = ex.getRequestURI().getPath();
        try {
            if (path.endsWith("IRCC")) {
                String code = body.replaceAll("(?s).*<IRCCCode>(.*)</IRCCCode>.*", "$1");
                if (!authorized(ex)) { answer(ex, 403, ""); return; }
                received.add("ircc " + code);
                answer(ex, 200, "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                        + "<u:X_SendIRCCResponse xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\"/></s:Body></s:Envelope>");
                return;
            }
            JSONObject call = new JSONObject(body);
            String method = call.getString("method");
            JSONArray params = call.getJSONArray("params");
            String reply = "{\"result\":[],\"id\":" + call.opt("id") + "}";
            if (method.equals("actRegister")) {
                String client = params.getJSONObject(0).getString("clientid");
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String typed = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).substring(1);
                received.add("register " + client + " " + typed);
                if (!typed.equals(pin) && !clients.contains(client)) {
                    System.out.println("Sony stand-in TV shows PIN " + pin);
                    answer(ex, 401, "{\"error\":[401,\"Unauthorized\"],\"id\":" + call.opt("id") + "}");
                    return;
                }
                clients.add(client);
                ex.getResponseHeaders().add("Set-Cookie", "auth=" + client.hashCode() + "; Path=/sony/; Max-Age=1209600");
            } else if (!authorized(ex)) {
                answer(ex, 403, "{\"error\":[403,\"Forbidden\"]}");
                return;
            } else if (method.equals("getApplicationList")) {
                reply = "{\"result\":[[{\"title\":\"Netflix\",\"uri\":\"com.sony.dtv.netflix\",\"icon\":\"\"},"
                        + "{\"title\":\"YouTube\",\"uri\":\"com.sony.dtv.youtube\",\"icon\":\"\"}]],\"id\":" + call.opt("id") + "}";
                received.add(method);
            } else {
                Object param = params.get(0);
                received.add(method + " " + (param instanceof JSONObject ? ((JSONObject) param).getString("uri") : param));
            }
            answer(ex, 200, reply);
        } catch (Exception e) {
            received.add("bad request " + path + " " + body);
            answer(ex, 400, "");
        }
    }

    /** A cookie this TV gave out on registration. */
    private boolean authorized(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie == null) return false;
        for (String client : clients) {
            if (cookie.startsWith("auth=" + client.hashCode() + ";")) return true;
        }
        return false;
    }

    private static void answer(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Runs the stand-in TV until stopped, on the port standin.sony.port names; its PIN is the first argument (else 1234). */
    public static void main(String[] args) throws Exception {
        new SonyTv(args.length > 0 ? args[0] : "1234");
        System.out.println("Sony stand-in on port " + Integer.getInteger("standin.sony.port", 80));
    }
}
