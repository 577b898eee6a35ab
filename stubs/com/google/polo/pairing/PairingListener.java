// Stand-in for polo's PairingListener (only the callbacks the app's PairingCallback needs).
package com.google.polo.pairing;

public interface PairingListener {
    void onSessionCreated(PairingSession session);

    /** The phone is the input device: obtain the code the TV shows and pass it to session.setSecret(). */
    void onPerformInputDeviceRole(PairingSession session);

    void onSessionEnded(PairingSession session);
}
