// Stand-in part of a TV (a device, not code): the websocket server on 127.0.0.1 of the stand-in TVs driven over
// one (SamsungTv, WebOsTv), with the SSDP responder through which discovery finds the TV.
package standin;

import org.java_websocket.WebSocket;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

public abstract class WebSocketTv extends WebSocketServer {
    // Counted down once the server listens (getPort() then gives the port a 0 asked for).
    public final CountDownLatch ready = new CountDownLatch(1);
    /** Answers SSDP searches, as the TV does. */
    public final SsdpResponder ssdp;
    private final String name;

    WebSocketTv(int port, String name, SsdpResponder ssdp) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
        this.name = name;
        this.ssdp = ssdp;
    }

    @Override
    public void stop(int timeout, String closeMessage) throws InterruptedException {
        ssdp.stop();
        super.stop(timeout, closeMessage);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
        System.out.println(name + " stand-in on port " + getPort());
        ready.countDown();
    }
}
