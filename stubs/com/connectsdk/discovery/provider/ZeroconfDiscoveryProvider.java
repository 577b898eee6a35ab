// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
// Zeroconf (DNS-SD) discovery: a PTR query for the service type of each service registered with it, sent
// as a one-shot unicast mDNS query (dnsjava builds and reads the messages) to each host:port of the system
// property connectsdk.mdns.targets (this machine's 127.0.0.1:5353 by default), then every 10 s while started.
// Each instance answered (PTR, with its SRV, TXT and A records) makes a device at its address, named by the
// TXT record's fn (else the instance name), its model md and manufacturer mf.
package com.connectsdk.discovery.provider;

import android.content.Context;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.AndroidService;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.NewAndroidService;
import com.connectsdk.service.VizioService;

import org.xbill.DNS.ARecord;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.PTRRecord;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.TXTRecord;
import org.xbill.DNS.Type;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ZeroconfDiscoveryProvider extends SearchingProvider {
    private static final Map<Class<? extends DeviceService>, String> SERVICE_TYPES = Map.of(
            VizioService.class, "_viziocast._tcp.local.",
            AndroidService.class, "_androidtvremote._tcp.local.",
            NewAndroidService.class, "_androidtvremote2._tcp.local.");

    public ZeroconfDiscoveryProvider(Context context) {
        super(SERVICE_TYPES, "connectsdk.mdns.targets", "127.0.0.1:5353");
    }

    @Override
    byte[] question(String serviceType) throws IOException {
        return Message.newQuery(Record.newRecord(Name.fromString(serviceType), Type.PTR, DClass.IN)).toWire();
    }

    @Override
    void answered(DiscoveryManager manager, byte[] wire, Map<String, Class<? extends DeviceService>> services) throws Exception {
        Message answer = new Message(wire);
        for (Record record : answer.getSection(Section.ANSWER)) {
            Class<? extends DeviceService> type = services.get(record.getName().toString());
            if (type != null && record instanceof PTRRecord) found(manager, type, answer, ((PTRRecord) record).getTarget());
        }
    }

    private static void found(DiscoveryManager manager, Class<? extends DeviceService> type, Message answer, Name instance) throws ReflectiveOperationException {
        Map<String, String> txt = new HashMap<>();
        String ip = null;
        for (Record record : answer.getSection(Section.ADDITIONAL)) {
            if (record instanceof TXTRecord && record.getName().equals(instance)) {
                for (String entry : ((TXTRecord) record).getStrings()) {
                    int equals = entry.indexOf('=');
                    if (equals > 0) txt.put(entry.substring(0, equals), entry.substring(equals + 1));
                }
            }
            if (record instanceof ARecord) ip = ((ARecord) record).getAddress().getHostAddress();
        }
        String label = instance.getLabelString(0);
        ConnectableDevice device = new ConnectableDevice(ip, txt.getOrDefault("fn", label), txt.get("md"), txt.get("md"));
        device.setManufacturer(txt.get("mf"));
        device.setId(instance.toString());
        manager.serviceFound(device, type.getDeclaredConstructor().newInstance());
    }
}
