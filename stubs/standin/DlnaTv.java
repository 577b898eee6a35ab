// Stand-in for a DLNA media renderer (a device, not code): a UPnP MediaRenderer on 127.0.0.1, on a free
// port. It serves its device description at location() (/description.xml) listing AVTransport and
// RenderingControl, and answers their SOAP actions (POST to each controlURL, action named by SOAPACTION)
// from its own state: SetAVTransportURI, Play, Pause, Stop, Seek (REL_TIME), GetPositionInfo,
// GetTransportInfo; SetVolume, GetVolume, SetMute, GetMute. Each action is recorded with its arguments
// in received; any other action gets a SOAP fault (500, UPnPError 401 Invalid Action). A Play after a
// new URI (or after Stop) fetches that URI as the renderer does, into fetched. Times are kept in ms: the
// media's length (duration) as set, and where it plays (position) as set or sought, back to 0 at a Stop
// or a new URI.
package standin;

import com.connectsdk.service.DeviceService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

public final class DlnaTv {
    public static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    public static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";

    /** One SOAP action the renderer received: its name and its arguments in order. */
    public record Action(String name, Map<String, String> args) {
        @Override
        public String toString() {
            return name + args;
        }
    }

    public final List<Action> received = Collections.synchronizedList(new ArrayList<>());
    public final List<DeviceService.Fetch> fetched = Collections.synchronizedList(new ArrayList<>());
    public volatile String transportState = "NO_MEDIA_PRESENT";
    public volatile String uri = "";
    public volatile String metadata = "";
    public volatile long position;
    public volatile long duration;
    public volatile int volume = 50;
    public volatile boolean mute;
    private final String udn = "uuid:" + UUID.randomUUID();
    private final HttpServer server;
    /** Answers SSDP searches for a MediaRenderer with its description's location. */
    public final SsdpResponder ssdp;

    public DlnaTv() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/description.xml", exchange -> reply(exchange, 200, description()));
        server.createContext("/AVTransport/control", this::control);
        server.createContext("/RenderingControl/control", this::control);
        server.start();
        ssdp = new SsdpResponder("urn:schemas-upnp-org:device:MediaRenderer:1", location());
    }

    public String location() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/description.xml";
    }

    public void stop() {
        server.stop(0);
        ssdp.stop();
    }

    /** The URIs set by SetAVTransportURI whose DIDL-Lite item is an image (shown) or not (played), in order. */
    public List<String> shown() {
        return uris(true);
    }

    public List<String> played() {
        return uris(false);
    }

    private List<String> uris(boolean images) {
        List<String> uris = new ArrayList<>();
        synchronized (received) {
            for (Action action : received) {
                if (action.name().equals("SetAVTransportURI")
                        && action.args().getOrDefault("CurrentURIMetaData", "").contains("object.item.imageItem") == images) {
                    uris.add(action.args().get("CurrentURI"));
                }
            }
        }
        return uris;
    }

    private String description() {
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<URLBase>http://127.0.0.1:" + server.getAddress().getPort() + "/</URLBase><device>"
                + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>Stand-in renderer</friendlyName>"
                + "<manufacturer>Stand-in</manufacturer><modelName>DlnaTv</modelName><modelNumber>1</modelNumber><UDN>" + udn + "</UDN>"
                + "<serviceList>" + service(AV_TRANSPORT, "AVTransport") + service(RENDERING_CONTROL, "RenderingControl")
                + "</serviceList></device></root>";
    }

    private static String service(String type, String name) {
        // Only the description and the two control URLs are served, so the SCPDURL and eventSubURL
        // listed here get the HTTP server's 404, where a UPnP device serves its service
        // descriptions and accepts event subscriptions.
        return "<service><serviceType>" + type + "</serviceType><serviceId>urn:upnp-org:serviceId:" + name + "</serviceId>"
                + "<controlURL>" + name + "/control</controlURL><eventSubURL>" + name + "/event</eventSubURL>"
                + "<SCPDURL>" + name + "/scpd.xml</SCPDURL></service>";
    }

    private void control(HttpExchange exchange) throws IOException {
        String soapAction = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPACTION")).replace("\"", "");
        String serviceType = soapAction.substring(0, Math.max(0, soapAction.indexOf('#')));
        Map<String, String> args = new LinkedHashMap<>();
        String name;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = firstChild(factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement());
            Element action = firstChild(body);
            name = action.getLocalName();
            for (Node arg = action.getFirstChild(); arg != null; arg = arg.getNextSibling()) {
                if (arg instanceof Element) args.put(arg.getLocalName(), arg.getTextContent());
            }
        } catch (Exception e) {
            reply(exchange, 500, fault(402, "Invalid Args"));
            return;
        }
        Action action = new Action(name, args);
        received.add(action);
        System.out.println("DLNA stand-in got " + action.name() + " " + args.keySet());
        String out = answer(serviceType, action);
        if (out == null) {
            reply(exchange, 500, fault(401, "Invalid Action"));
        } else {
            reply(exchange, 200, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                    + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + name + "Response xmlns:u=\""
                    + serviceType + "\">" + out + "</u:" + name + "Response></s:Body></s:Envelope>");
        }
    }

    /** The out-arguments of action, having done it; null for an action this renderer's service lacks. */
    private synchronized String answer(String serviceType, Action action) {
        Map<String, String> args = action.args();
        // InstanceID, and RenderingControl's Channel, are recorded in received but never checked,
        // so any value is accepted, where a UPnP renderer rejects an unknown InstanceID.
        switch (serviceType + "#" + action.name()) {
            case AV_TRANSPORT + "#SetAVTransportURI":
                uri = args.getOrDefault("CurrentURI", "");
                metadata = args.getOrDefault("CurrentURIMetaData", "");
                transportState = "STOPPED";
                position = 0;
                return "";
            case AV_TRANSPORT + "#Play":
                if (transportState.equals("STOPPED")) {
                    String media = uri;
                    new Thread(() -> fetched.add(DeviceService.fetchOnce(media))).start();
                }
                transportState = "PLAYING";
                return "";
            case AV_TRANSPORT + "#Pause":
                transportState = "PAUSED_PLAYBACK";
                return "";
            case AV_TRANSPORT + "#Stop":
                transportState = "STOPPED";
                position = 0;
                return "";
            case AV_TRANSPORT + "#Seek":
                // Unit is ignored: every Target is read as an H:MM:SS time, whereas a UPnP
                // renderer chooses how to read Target by its Unit.
                position = millis(args.getOrDefault("Target", ""));
                return "";
            case AV_TRANSPORT + "#GetTransportInfo":
                return "<CurrentTransportState>" + transportState + "</CurrentTransportState>"
                        + "<CurrentTransportStatus>OK</CurrentTransportStatus><CurrentSpeed>1</CurrentSpeed>";
            case AV_TRANSPORT + "#GetPositionInfo":
                // A real renderer reports the playing media's progress and length, but here
                // position stays where it was set or sought while PLAYING, and duration changes
                // only when the field is set directly.
                return "<Track>1</Track><TrackDuration>" + time(duration) + "</TrackDuration><TrackMetaData>" + escape(metadata)
                        + "</TrackMetaData><TrackURI>" + escape(uri) + "</TrackURI><RelTime>" + time(position) + "</RelTime><AbsTime>"
                        + time(position) + "</AbsTime><RelCount>2147483647</RelCount><AbsCount>2147483647</AbsCount>";
            case RENDERING_CONTROL + "#SetVolume":
                volume = Integer.parseInt(args.getOrDefault("DesiredVolume", "0").trim());
                return "";
            case RENDERING_CONTROL + "#GetVolume":
                return "<CurrentVolume>" + volume + "</CurrentVolume>";
            case RENDERING_CONTROL + "#SetMute":
                mute = args.getOrDefault("DesiredMute", "0").trim().matches("1|true");
                return "";
            case RENDERING_CONTROL + "#GetMute":
                return "<CurrentMute>" + (mute ? 1 : 0) + "</CurrentMute>";
            default:
                return null;
        }
    }

    private static String fault(int code, String description) {
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><s:Fault><faultcode>s:Client</faultcode>"
                + "<faultstring>UPnPError</faultstring><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>"
                + code + "</errorCode><errorDescription>" + description + "</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>";
    }

    private static Element firstChild(Element parent) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) return (Element) node;
        }
        throw new IllegalArgumentException("no element in " + parent.getLocalName());
    }

    /** H:MM:SS(.fff) as UPnP writes times, in ms. */
    private static long millis(String time) {
        String[] parts = time.trim().split(":");
        return Math.round((Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Double.parseDouble(parts[2])) * 1000);
    }

    private static String time(long ms) {
        long s = ms / 1000;
        return String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void reply(HttpExchange exchange, int code, String xml) throws IOException {
        byte[] body = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("DLNA stand-in at " + new DlnaTv().location());
    }
}
