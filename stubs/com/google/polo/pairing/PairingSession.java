// Stand-in for polo's PairingSession. The TV side of the exchange is simulated: it picks a nonce, shows the
// code (logged as the TV screen) and accepts only the matching secret.
package com.google.polo.pairing;

import com.google.polo.pairing.message.EncodingOption;
import com.google.polo.wire.PoloWireInterface;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PairingSession {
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

    /** The code of symbolLength hex digits: a check byte (hash of both keys and the nonce) then the nonce. */
    protected byte[] tvCode(int symbolLength) throws NoSuchAlgorithmException {
        byte[] nonce = new byte[symbolLength / 2 - 1];
        new SecureRandom().nextBytes(nonce);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (RSAPublicKey key : new RSAPublicKey[]{(RSAPublicKey) context.getClientCertificate().getPublicKey(),
                (RSAPublicKey) context.getServerCertificate().getPublicKey()}) {
            digest.update(unsigned(key.getModulus()));
            digest.update(unsigned(key.getPublicExponent()));
        }
        digest.update(nonce);
        byte[] code = new byte[nonce.length + 1];
        code[0] = digest.digest()[0];
        System.arraycopy(nonce, 0, code, 1, nonce.length);
        return code;
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }
}
