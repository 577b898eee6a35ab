// Stand-in Android TV (a device, not a library) on 127.0.0.1: polo pairing over TLS (port "androidtv.pairing_port",
// 6467) and the remote over TLS (port "androidtv.remote_port", 6466), with a self-signed certificate made at start.
// Pairing prints the 6-hex-digit code it shows and acks only the matching secret; the remote accepts only paired
// phones and records each frame it receives (remote configure, key injects, app links).
package standin;

import com.google.polo.ssl.SslUtil;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Runs two TLS listeners that each demand a client certificate, each served by its own daemon
 * thread that handles one connection at a time. A pairing connection walks the polo exchange; if
 * the phone's secret equals a SHA-256 over both RSA keys and a random nonce, the phone's
 * certificate is added to paired. A remote connection is read only for a certificate already in
 * that in-memory list, so pairing must happen first in the same run. close stops both listeners
 * and the mDNS responder.
 */
public final class AndroidTv implements AutoCloseable {
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    public final List<Certificate> paired = Collections.synchronizedList(new ArrayList<>());
    public volatile String code;
    private final X509Certificate cert;
    private final SSLServerSocket pairing, remote;
    /** Answers Zeroconf queries for _androidtvremote2._tcp, as an Android TV does. */
    public final MdnsResponder mdns;

    public AndroidTv(int pairingPort, int remotePort) throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        cert = SslUtil.generateX509V3Certificate(keys, "CN=Android TV stand-in");
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        store.load(null, null);
        store.setKeyEntry("tv", keys.getPrivate(), "tv".toCharArray(), new Certificate[]{cert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "tv".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {}
            public void checkServerTrusted(X509Certificate[] chain, String authType) {}
            public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        }}, null);
        // Both listeners bind to loopback only, unlike a real Android TV, whose pairing and remote
        // ports phones reach over the local network.
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        pairing = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(pairingPort, 5, loopback);
        remote = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(remotePort, 5, loopback);
        pairing.setNeedClientAuth(true);
        remote.setNeedClientAuth(true);
        accept(pairing, true);
        accept(remote, false);
        mdns = new MdnsResponder("_androidtvremote2._tcp.local.", "Lounge TV", remote.getLocalPort(), "Lounge TV", "Shield", "NVIDIA");
    }

    public int pairingPort() { return pairing.getLocalPort(); }

    public int remotePort() { return remote.getLocalPort(); }

    private void accept(SSLServerSocket server, boolean isPairing) {
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (SSLSocket socket = (SSLSocket) server.accept()) {
                    socket.startHandshake();
                    Certificate phone = socket.getSession().getPeerCertificates()[0];
                    if (isPairing) pair(socket, phone);
                    else if (paired.contains(phone)) readRemote(socket);
                    else received.add("refused: not paired");
                } catch (IOException | RuntimeException | java.security.GeneralSecurityException e) {
                    if (!server.isClosed()) System.out.println("Android TV stand-in: " + e);
                }
            }
        }, "AndroidTvStandin");
        thread.setDaemon(true);
        thread.start();
    }

    /** Polo: request, options, configuration, then the secret, which must be the alpha of the code shown. */
    private void pair(Socket socket, Certificate phone) throws IOException, java.security.GeneralSecurityException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        read(in, 10);
        write(out, 200, 11, field(1, "Android TV stand-in".getBytes(StandardCharsets.UTF_8)));
        read(in, 20);
        byte[] encoding = cat(new byte[]{8, 3, 16, 6});
        write(out, 200, 20, cat(field(1, encoding), new byte[]{24, 1}));
        read(in, 30);
        write(out, 200, 31, new byte[0]);
        byte[] nonce = new byte[2];
        new SecureRandom().nextBytes(nonce);
        byte[] alpha = alpha(phone, nonce);
        code = String.format("%02X%02X%02X", alpha[0], nonce[0], nonce[1]);
        System.out.println("Android TV stand-in shows pairing code " + code);
        CodedInputStream secret = CodedInputStream.newInstance(read(in, 40));
        byte[] sent = secret.readTag() == 10 ? secret.readByteArray() : new byte[0];
        if (Arrays.equals(sent, alpha)) {
            paired.add(phone);
            write(out, 200, 41, field(1, alpha));
        } else {
            received.add("bad secret");
            write(out, 402, 40, new byte[0]);
        }
    }

    private byte[] alpha(Certificate phone, byte[] nonce) throws java.security.NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (Certificate c : new Certificate[]{phone, cert}) {
            RSAPublicKey key = (RSAPublicKey) c.getPublicKey();
            for (java.math.BigInteger part : new java.math.BigInteger[]{key.getModulus(), key.getPublicExponent()}) {
                byte[] bytes = part.toByteArray();
                digest.update(bytes, bytes[0] == 0 ? 1 : 0, bytes[0] == 0 ? bytes.length - 1 : bytes.length);
            }
        }
        digest.update(nonce);
        return digest.digest();
    }

    /** The remote's frames: a 4-byte length, then the message the phone's adapter sends. */
    private void readRemote(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        while (true) {
            byte[] frame = new byte[in.readInt()];
            in.readFully(frame);
            received.add(new String(frame, StandardCharsets.UTF_8));
        }
    }

    private static byte[] read(DataInputStream in, int type) throws IOException {
        byte[] frame = new byte[in.readInt()];
        in.readFully(frame);
        CodedInputStream message = CodedInputStream.newInstance(frame);
        int got = 0;
        byte[] payload = new byte[0];
        for (int tag; (tag = message.readTag()) != 0; ) {
            if (tag >>> 3 == 3) got = message.readEnum();
            else if (tag >>> 3 == 4) payload = message.readByteArray();
            else message.skipField(tag);
        }
        if (got != type) throw new IOException("expected polo message " + type + ", got " + got);
        return payload;
    }

    private static void write(DataOutputStream out, int status, int type, byte[] payload) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream message = CodedOutputStream.newInstance(bytes);
        message.writeUInt32(1, 1);
        message.writeEnum(2, status);
        message.writeEnum(3, type);
        message.writeByteArray(4, payload);
        message.flush();
        out.writeInt(bytes.size());
        bytes.writeTo(out);
        out.flush();
    }

    private static byte[] field(int number, byte[] value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream message = CodedOutputStream.newInstance(bytes);
        message.writeByteArray(number, value);
        message.flush();
        return bytes.toByteArray();
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }

    @Override
    public void close() throws IOException {
        pairing.close();
        remote.close();
        mdns.stop();
    }

    /** Runs the stand-in TV until stopped, on the ports the system properties name. */
    public static void main(String[] args) throws Exception {
        new AndroidTv(Integer.getInteger("androidtv.pairing_port", 6467), Integer.getInteger("androidtv.remote_port", 6466));
        Thread.currentThread().join();
    }
}
