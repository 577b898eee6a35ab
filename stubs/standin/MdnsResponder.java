// Stand-in for a TV's Zeroconf side (part of a device, not code): it answers one-shot unicast mDNS queries
// (UDP on 127.0.0.1, a free port) for its DNS-SD service type with its instance: PTR, then SRV (port),
// TXT (fn, md, mf) and A (127.0.0.1) as additional records. Discovery (Connect SDK's ZeroconfDiscoveryProvider)
// reaches it through the system property connectsdk.mdns.targets. Each stand-in TV found by Zeroconf holds one.
package standin;

import org.xbill.DNS.ARecord;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Flags;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.PTRRecord;
import org.xbill.DNS.Record;
import org.xbill.DNS.SRVRecord;
import org.xbill.DNS.Section;
import org.xbill.DNS.TXTRecord;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

public final class MdnsResponder extends UdpResponder {
    private final Name type;
    private final Name name;
    private final Name host = Name.fromConstantString("standin-tv.local.");
    private final int port;
    private final List<String> txt;

    public MdnsResponder(String serviceType, String instance, int port, String friendlyName, String model, String manufacturer) {
        try {
            type = Name.fromString(serviceType);
            name = Name.fromString(instance + "." + serviceType);
        } catch (TextParseException e) {
            throw new IllegalArgumentException(e);
        }
        this.port = port;
        txt = List.of("fn=" + friendlyName, "md=" + model, "mf=" + manufacturer);
        listen();
    }

    @Override
    byte[] answer(byte[] wire) throws IOException {
        Message query = new Message(wire);
        Record question = query.getQuestion();
        if (question == null || question.getType() != Type.PTR || !question.getName().equals(type)) return null;
        Message answer = new Message(query.getHeader().getID());
        answer.getHeader().setFlag(Flags.QR);
        answer.getHeader().setFlag(Flags.AA);
        answer.addRecord(question, Section.QUESTION);
        answer.addRecord(new PTRRecord(type, DClass.IN, 120, name), Section.ANSWER);
        answer.addRecord(new SRVRecord(name, DClass.IN, 120, 0, 0, port, host), Section.ADDITIONAL);
        answer.addRecord(new TXTRecord(name, DClass.IN, 120, txt), Section.ADDITIONAL);
        answer.addRecord(new ARecord(host, DClass.IN, 120, InetAddress.getByName("127.0.0.1")), Section.ADDITIONAL);
        return answer.toWire();
    }
}
