// Stand-in for a TV's UPnP side (part of a device, not code): it answers SSDP searches (M-SEARCH, unicast
// UDP on 127.0.0.1, a free port) for its search target with the LOCATION of its device description, which
// it serves over HTTP itself unless the TV serves its own. Discovery (Connect SDK's SSDPDiscoveryProvider)
// reaches it through the system property connectsdk.ssdp.targets. Each stand-in TV found by SSDP holds one.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class SsdpResponder extends UdpResponder {
    private final String searchTarget;
    private final String location;
    private final String udn = "uuid:" + UUID.randomUUID();
    private HttpServer description;

    /** Answers with the description it serves: a device of the given name, manufacturer and model. */
    public SsdpResponder(String searchTarget, String friendlyName, String manufacturer, String modelName, String modelNumber) {
        try {
            description = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String xml = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<device><deviceType>" + searchTarget + "</deviceType><friendlyName>" + friendlyName + "</friendlyName><manufacturer>" + manufacturer
                + "</manufacturer><modelName>" + modelName + "</modelName><modelNumber>" + modelNumber + "</modelNumber><UDN>" + udn + "</UDN></device></root>";
        description.createContext("/description.xml", exchange -> {
            byte[] body = xml.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        description.start();
        this.searchTarget = searchTarget;
        this.location = "http://127.0.0.1:" + description.getAddress().getPort() + "/description.xml";
        listen();
    }

    /** Answers with the LOCATION of a description the TV serves itself. */
    public SsdpResponder(String searchTarget, String location) {
        this.searchTarget = searchTarget;
        this.location = location;
        listen();
    }

    @Override
    byte[] answer(byte[] question) {
        String search = new String(question, StandardCharsets.UTF_8);
        String st = searchTarget(search);
        if (!search.startsWith("M-SEARCH * HTTP/1.1") || !(searchTarget.equals(st) || "ssdp:all".equals(st))) return null;
        return ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + location
                + "\r\nSERVER: Linux/4.4 UPnP/1.0 standin/1.0\r\nST: " + searchTarget + "\r\nUSN: " + udn + "::" + searchTarget + "\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static String searchTarget(String search) {
        java.util.regex.Matcher st = java.util.regex.Pattern.compile("(?im)^ST:\\s*(\\S+)").matcher(search);
        return st.find() ? st.group(1) : null;
    }

    public String location() {
        return location;
    }

    @Override
    public void stop() {
        super.stop();
        if (description != null) description.stop(0);
    }
}
