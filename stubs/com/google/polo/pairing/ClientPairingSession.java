// Stand-in for polo's ClientPairingSession (the phone as pairing client, input role).
package com.google.polo.pairing;

import android.util.Log;

import com.google.polo.wire.PoloWireInterface;

import java.math.BigInteger;
import java.util.Arrays;

public final class ClientPairingSession extends PairingSession {
    public final String serviceName, clientName;

    public ClientPairingSession(PoloWireInterface wire, PairingContext context, String serviceName, String clientName) {
        super(wire, context);
        this.serviceName = serviceName;
        this.clientName = clientName;
    }

    /** True when the secret the listener passes matches the code the TV shows. */
    public boolean doPair(PairingListener listener) {
        listener.onSessionCreated(this);
        try {
            int length = inputEncodings.isEmpty() ? 6 : inputEncodings.get(0).symbolLength;
            byte[] code = tvCode(length);
            Log.i("PoloTV", "TV screen shows code " + String.format("%0" + length + "X", new BigInteger(1, code)));
            listener.onPerformInputDeviceRole(this);
            return Arrays.equals(code, getSecret());
        } catch (Exception e) {
            Log.e("PoloTV", "pairing failed", e);
            return false;
        } finally {
            listener.onSessionEnded(this);
        }
    }
}
