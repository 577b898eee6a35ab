package remote.connection;

import app.ads.PrefsStore;

/**
 * The Android TV step run on the pairing handler thread once the keystore is ready and again after a successful
 * pairing: connect(), and when that fails for a TV this phone has not paired with yet, start PIN pairing.
 */
public final class ConnectOrPairStep implements Runnable {

    public final AndroidTVPairing pairing;

    public ConnectOrPairStep(AndroidTVPairing pairing) {
        this.pairing = pairing;
    }

    @Override
    public void run() {
        AndroidTVPairing pairing = this.pairing;
        String host = pairing.host;
        if (host == null) return;
        // each step gets connect()'s own four attempts, also the one after a pairing
        pairing.retryCount = 0;
        pairing.connect();
        if (pairing.sender != null || pairing.pairingCallback != null) return;
        PrefsStore prefs = PrefsStore.instance;
        Object paired = prefs == null ? null : prefs.getPref(String.class, "android_device_paired");
        if (!host.equals(paired)) {
            PairingThread thread = new PairingThread(pairing);
            pairing.pairingCallback = thread;
            thread.start();
        }
    }
}
