// Stand-in for polo's PairingSession: the message types of the polo exchange, the encodings offered and the
// secret the listener gives, and polo's challenge (SHA-256 over both RSA keys and the code's nonce).
package com.google.polo.pairing;

import com.google.polo.pairing.message.EncodingOption;
import com.google.polo.wire.PoloWireInterface;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PairingSession {
    public static final int PAIRING_REQUEST = 10, PAIRING_REQUEST_ACK = 11, OPTIONS = 20, CONFIGURATION = 30,
            CONFIGURATION_ACK = 31, SECRET = 40, SECRET_ACK = 41;
    public static final int ENCODING_HEXADECIMAL = 3, ROLE_INPUT = 1;

    protected final PoloWireInterface wire;
    protected final PairingContext context;
    protected final List<EncodingOption> inputEncodings = new ArrayList<>(), outputEncodings = new ArrayList<>();
    private byte[] secret;

    protected PairingSession(PoloWireInterface wire, PairingContext context) {
        this.wire = wire;
        this.context = context;
    }

    public void addInputEncoding(EncodingOption option) { inputEncodings.add(option); }

    public void addOutputEncoding(EncodingOption option) { outputEncodings.add(option); }

    public synchronized void setSecret(byte[] secret) {
        this.secret = secret;
        notifyAll();
    }

    protected synchronized byte[] getSecret() { return secret; }

    public void teardown() {
        try {
            context.getSocket().close();
        } catch (IOException ignored) {
        }
    }

    /** Polo's alpha: SHA-256 of the client's then the server's RSA modulus and exponent, then the nonce. */
    public static byte[] alpha(Certificate client, Certificate server, byte[] nonce) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (Certificate cert : new Certificate[]{client, server}) {
            RSAPublicKey key = (RSAPublicKey) cert.getPublicKey();
            digest.update(unsigned(key.getModulus()));
            digest.update(unsigned(key.getPublicExponent()));
        }
        digest.update(nonce);
        return digest.digest();
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }
}
