// Stand-in for a Vizio SmartCast TV (a device, not a library): its REST API over HTTPS with a self-signed
// certificate made at start, on 127.0.0.1, port from "standin.vizio.port" (7345, where the app calls it).
// It prints its PIN, checks it and records what it receives; a cancel with its challenge takes the PIN off the screen.
package standin;

import com.google.polo.ssl.SslUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class VizioTv {
    public final String pin;
    public final String authToken = "Z" + System.nanoTime();
    /** "pair <pin>", "cancel", "key <codeset> <code>" and "launch <name space> <app id>", in arrival order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final int challenge = 4242;
    /** Its PIN is on the screen: from pairing/start until pairing/cancel. */
    private volatile boolean pinShown;
    private final HttpsServer server;
    /** Answers Zeroconf queries for _viziocast._tcp, as a SmartCast TV does. */
    public final MdnsResponder mdns;

    public VizioTv(String pin) throws Exception {
        this.pin = pin;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        store.load(null, null);
        store.setKeyEntry("tv", keys.getPrivate(), new char[0], new Certificate[]{SslUtil.generateX509V3Certificate(keys, "CN=vizio")});
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(store, new char[0]);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("standin.vizio.port", 7345)), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
        mdns = new MdnsResponder("_viziocast._tcp.local.", "Vizio TV", server.getAddress().getPort(), "Vizio TV", "M55Q7", "VIZIO");
    }

    public void stop() {
        server.stop(0);
        mdns.stop();
    }

    private void handle(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply = "{\"STATUS\":{\"RESULT\":\"SUCCESS\"}}";
        try {
            JSONObject call = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            if (path.equals("/pairing/start")) {
                System.out.println("Vizio stand-in TV shows PIN " + pin);
                pinShown = true;
                reply = "{\"STATUS\":{\"RESULT\":\"SUCCESS\"},\"ITEM\":{\"CHALLENGE_TYPE\":1,\"PAIRING_REQ_TOKEN\":" + challenge + "}}";
            } else if (path.equals("/pairing/pair")) {
                String typed = call.getString("RESPONSE_VALUE");
                received.add("pair " + typed);
                reply = pinShown && typed.equals(pin) && call.getInt("PAIRING_REQ_TOKEN") == challenge
                        ? "{\"STATUS\":{\"RESULT\":\"SUCCESS\"},\"ITEM\":{\"AUTH_TOKEN\":\"" + authToken + "\"}}"
                        : "{\"STATUS\":{\"RESULT\":\"INVALID_PIN\"}}";
            } else if (path.equals("/pairing/cancel")) {
                if (call.getInt("PAIRING_REQ_TOKEN") != challenge) throw new IllegalArgumentException("not its challenge");
                pinShown = false;
                received.add("cancel");
            } else if (!authToken.equals(ex.getRequestHeaders().getFirst("AUTH"))) {
                reply = "{\"STATUS\":{\"RESULT\":\"BLOCKED\"}}";
            } else if (path.startsWith("/key_command")) {
                JSONObject key = call.getJSONArray("KEYLIST").getJSONObject(0);
                received.add("key " + key.getInt("CODESET") + " " + key.getInt("CODE"));
            } else if (path.equals("/app/launch")) {
                JSONObject app = call.getJSONObject("VALUE");
                received.add("launch " + app.getInt("NAME_SPACE") + " " + app.getString("APP_ID"));
            }
        } catch (Exception e) {
            received.add("bad request " + path + " " + body);
            reply = "{\"STATUS\":{\"RESULT\":\"INVALID_PARAMETER\"}}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Runs the stand-in TV until stopped, on the port standin.vizio.port names; its PIN is the first argument (else 1234). */
    public static void main(String[] args) throws Exception {
        new VizioTv(args.length > 0 ? args[0] : "1234");
        System.out.println("Vizio stand-in on port " + Integer.getInteger("standin.vizio.port", 7345));
    }
}
