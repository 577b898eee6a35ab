// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
// SSDP discovery: an M-SEARCH for the search target of each service registered with it, sent to each
// host:port of the system property connectsdk.ssdp.targets (this machine's 127.0.0.1:1900 by default;
// a TV on the LAN hears it on the multicast group instead), then every 10 s while started. Each answer's
// LOCATION is read as a UPnP device description (friendlyName, manufacturer, modelName, modelNumber, UDN),
// which makes the device, with the service that answered, at the LOCATION's host.
package com.connectsdk.discovery.provider;

import android.content.Context;
import android.util.Log;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DIALService;
import com.connectsdk.service.DLNAService;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.RokuService;
import com.connectsdk.service.WebOSTVService;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class SSDPDiscoveryProvider extends SearchingProvider {
    private static final Map<Class<? extends DeviceService>, String> SEARCH_TARGETS = Map.of(
            DLNAService.class, "urn:schemas-upnp-org:device:MediaRenderer:1",
            RokuService.class, "roku:ecp",
            WebOSTVService.class, "urn:lge-com:service:webos-second-screen:1",
            DIALService.class, "urn:dial-multiscreen-org:service:dial:1");

    public SSDPDiscoveryProvider(Context context) {
        super(SEARCH_TARGETS, "connectsdk.ssdp.targets", "127.0.0.1:1900");
    }

    @Override
    byte[] question(String searchTarget) {
        return ("M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: " + searchTarget + "\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8);
    }

    @Override
    void answered(DiscoveryManager manager, byte[] answer, Map<String, Class<? extends DeviceService>> services) {
        Map<String, String> headers = headers(new String(answer, StandardCharsets.UTF_8));
        Class<? extends DeviceService> type = services.get(headers.get("ST"));
        if (type != null && headers.containsKey("LOCATION")) found(manager, type, headers.get("LOCATION"));
    }

    private static Map<String, String> headers(String answer) {
        Map<String, String> headers = new LinkedHashMap<>();
        for (String line : answer.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toUpperCase(), line.substring(colon + 1).trim());
        }
        return headers;
    }

    private static void found(DiscoveryManager manager, Class<? extends DeviceService> type, String location) {
        try (InputStream in = new URL(location).openStream()) {
            Document description = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            ConnectableDevice device = new ConnectableDevice(new URL(location).getHost(), text(description, "friendlyName"),
                    text(description, "modelName"), text(description, "modelNumber"));
            device.setManufacturer(text(description, "manufacturer"));
            device.setId(text(description, "UDN"));
            DeviceService service = type.getDeclaredConstructor().newInstance();
            service.location = location;
            manager.serviceFound(device, service);
        } catch (Exception e) {
            Log.w("SSDPDiscoveryProvider", "no description at " + location, e);
        }
    }

    private static String text(Document description, String tag) {
        Node node = description.getElementsByTagName(tag).item(0);
        return node == null ? null : node.getTextContent().trim();
    }
}
