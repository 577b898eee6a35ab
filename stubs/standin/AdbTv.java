// Stand-in for a Fire TV (a device, not code): its ADB daemon on 127.0.0.1, port from the system property
// firetv.adb.port (5555 as on a Fire TV with ADB debugging on). It speaks the ADB wire protocol as far as
// a host needs for a shell: CNXN, AUTH (a token; a signature from a key it knows, else the host's public
// key, which it prints and allows as a user tapping "Allow" would), OPEN "shell:", WRTE/OKAY, CLSE. It
// records each shell line it receives and answers "pm list package -3" with a few package lines.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;

public final class AdbTv {
    static final int CNXN = 0x4e584e43, AUTH = 0x48545541, OPEN = 0x4e45504f, OKAY = 0x59414b4f, CLSE = 0x45534c43, WRTE = 0x45545257;
    public static final String PACKAGES = "package:com.netflix.ninja\r\npackage:com.example.weather.tv\r\n";
    /** Each shell line received, e.g. "input keyevent 19". */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final List<PublicKey> allowed = Collections.synchronizedList(new ArrayList<>());
    private final ServerSocket server;
    /** Answers SSDP searches for DIAL, its description naming Amazon, as a Fire TV does. */
    public final SsdpResponder ssdp = new SsdpResponder("urn:dial-multiscreen-org:service:dial:1", "Fire TV Stick", "Amazon", "AFTMM", "AFTMM");

    public AdbTv(int port) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread serving = new Thread(() -> serve(s));
                    serving.setDaemon(true);
                    serving.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() throws IOException {
        server.close();
        ssdp.stop();
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            byte[] token = new byte[20];
            StringBuilder line = new StringBuilder();
            int host = 0;
            while (true) {
                ByteBuffer h = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
                in.readFully(h.array());
                int command = h.getInt(), arg0 = h.getInt(), arg1 = h.getInt();
                byte[] data = new byte[h.getInt()];
                in.readFully(data);
                if (command == CNXN || command == AUTH && arg0 == 2 && !knows(data, token)) {
                    new SecureRandom().nextBytes(token);
                    send(out, AUTH, 1, 0, token);
                } else if (command == AUTH) {
                    if (arg0 == 3) {
                        System.out.println("Fire TV stand-in: allow USB debugging for " + new String(data, StandardCharsets.UTF_8).trim());
                        allowed.add(publicKey(data));
                    }
                    send(out, CNXN, 0x01000000, 4096, "device::ro.product.name=fire tv stand-in;\0".getBytes(StandardCharsets.UTF_8));
                } else if (command == OPEN) {
                    host = arg0;
                    received.add(new String(data, StandardCharsets.UTF_8).trim());
                    send(out, OKAY, 7, host, new byte[0]);
                } else if (command == WRTE) {
                    send(out, OKAY, 7, host, new byte[0]);
                    line.append(new String(data, StandardCharsets.UTF_8));
                    for (int end; (end = line.indexOf("\n")) >= 0; line.delete(0, end + 1)) {
                        String cmd = line.substring(0, end);
                        received.add(cmd);
                        System.out.println("Fire TV stand-in shell: " + cmd);
                        if (cmd.equals("pm list package -3")) send(out, WRTE, 7, host, PACKAGES.getBytes(StandardCharsets.UTF_8));
                    }
                } else if (command == CLSE) {
                    return;
                }
            }
        } catch (Exception e) {
            // the host went away
        }
    }

    /** A signature (PKCS#1 type 1 over SHA-1 DigestInfo and the token) made by a key the user allowed before. */
    private boolean knows(byte[] signature, byte[] token) {
        for (PublicKey key : allowed) {
            try {
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsa.init(Cipher.DECRYPT_MODE, key);
                byte[] plain = rsa.doFinal(signature);
                if (Arrays.equals(Arrays.copyOfRange(plain, plain.length - 20, plain.length), token)) return true;
            } catch (Exception e) {
                // not this key
            }
        }
        return false;
    }

    /** ADB's key format: base64 of (word count, n0inv, n, rr, e) little-endian, then " name". */
    private static PublicKey publicKey(byte[] data) throws Exception {
        String text = new String(data, StandardCharsets.UTF_8).trim();
        ByteBuffer b = ByteBuffer.wrap(Base64.getDecoder().decode(text.split(" ")[0])).order(ByteOrder.LITTLE_ENDIAN);
        int words = b.getInt();
        b.getInt();
        byte[] n = new byte[words * 4];
        for (int i = n.length - 1; i >= 0; i--) n[i] = b.get();
        b.position(b.position() + words * 4);
        return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(new BigInteger(1, n), BigInteger.valueOf(b.getInt())));
    }

    private static synchronized void send(OutputStream out, int command, int arg0, int arg1, byte[] data) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(24 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        int sum = 0;
        for (byte x : data) sum += x & 0xff;
        b.putInt(command).putInt(arg0).putInt(arg1).putInt(data.length).putInt(sum).putInt(~command).put(data);
        out.write(b.array());
        out.flush();
    }

    public static void main(String[] args) throws IOException {
        new AdbTv(Integer.parseInt(System.getProperty("firetv.adb.port", "5555")));
        System.out.println("Fire TV stand-in (ADB) on 127.0.0.1:" + System.getProperty("firetv.adb.port", "5555"));
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            // stopped
        }
    }
}
