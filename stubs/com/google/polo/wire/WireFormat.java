// Stand-in for polo's WireFormat enum (protocol-buffer framing of pairing messages).
package com.google.polo.wire;

import com.google.polo.pairing.PairingContext;

public enum WireFormat {
    PROTOCOL_BUFFERS;

    public PoloWireInterface getWireInterface(PairingContext context) {
        return new PoloWireInterface(context);
    }
}
