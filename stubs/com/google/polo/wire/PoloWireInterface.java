// Stand-in for polo's PoloWireInterface: the message channel of a pairing context.
package com.google.polo.wire;

import com.google.polo.pairing.PairingContext;

public final class PoloWireInterface {
    public final PairingContext context;

    public PoloWireInterface(PairingContext context) {
        this.context = context;
    }
}
