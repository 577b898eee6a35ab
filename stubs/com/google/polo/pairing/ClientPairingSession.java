// Stand-in for polo's ClientPairingSession (the phone as pairing client, input role): pairing request, options,
// configuration, then the secret made from the code the user typed; the TV checks it and acks or refuses.
package com.google.polo.pairing;

import android.util.Log;

import com.google.polo.pairing.message.EncodingOption;
import com.google.polo.wire.PoloWireInterface;

import java.util.Arrays;

public final class ClientPairingSession extends PairingSession {
    public final String serviceName, clientName;

    public ClientPairingSession(PoloWireInterface wire, PairingContext context, String serviceName, String clientName) {
        super(wire, context);
        this.serviceName = serviceName;
        this.clientName = clientName;
    }

    /** True when the TV acks the secret made from the code the listener passes. */
    public boolean doPair(PairingListener listener) {
        listener.onSessionCreated(this);
        try {
            wire.sendMessage(PAIRING_REQUEST, PoloWireInterface.fields(1, serviceName, 2, clientName));
            wire.receiveMessage(PAIRING_REQUEST_ACK);
            EncodingOption input = inputEncodings.get(0);
            byte[] encoding = PoloWireInterface.fields(1, ENCODING_HEXADECIMAL, 2, input.symbolLength);
            wire.sendMessage(OPTIONS, PoloWireInterface.fields(1, encoding, 3, ROLE_INPUT));
            wire.receiveMessage(OPTIONS);
            wire.sendMessage(CONFIGURATION, PoloWireInterface.fields(1, encoding, 2, ROLE_INPUT));
            wire.receiveMessage(CONFIGURATION_ACK);
            listener.onPerformInputDeviceRole(this);
            byte[] code = getSecret();
            if (code == null || code.length < 2) return false;
            byte[] alpha = alpha(context.getClientCertificate(), context.getServerCertificate(),
                    Arrays.copyOfRange(code, 1, code.length));
            wire.sendMessage(SECRET, PoloWireInterface.fields(1, alpha));
            wire.receiveMessage(SECRET_ACK);
            return true;
        } catch (Exception e) {
            Log.e("Polo", "pairing failed", e);
            return false;
        } finally {
            listener.onSessionEnded(this);
        }
    }
}
