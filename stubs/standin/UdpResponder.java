// Stand-in part of a TV (a device, not code): the UDP socket (127.0.0.1, a free port) on which the SSDP and
// Zeroconf responders of the stand-in TVs hear a question and answer it to its sender.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

abstract class UdpResponder {
    private final DatagramSocket socket;

    UdpResponder() {
        try {
            socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The answer to one question, or null where it asks for something else. */
    abstract byte[] answer(byte[] question) throws IOException;

    /** Starts answering, on a daemon thread, until stop(). */
    final void listen() {
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[9000];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    byte[] answer = answer(Arrays.copyOf(packet.getData(), packet.getLength()));
                    if (answer != null) socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                } catch (IOException e) {
                    if (!socket.isClosed()) System.out.println(getClass().getSimpleName() + ": " + e);
                }
            }
        }, getClass().getSimpleName());
        thread.setDaemon(true);
        thread.start();
        System.out.println(getClass().getSimpleName() + " answers on 127.0.0.1:" + port());
    }

    /** The port it answers on, for the discovery's targets property ("127.0.0.1:port"). */
    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        socket.close();
    }
}
