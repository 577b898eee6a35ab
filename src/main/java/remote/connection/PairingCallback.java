package remote.connection;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.polo.pairing.PairingListener;
import com.google.polo.pairing.PairingSession;

/**
 * Polo listener of one PairingThread: shows the PIN dialog on the main thread, waits on the thread's monitor
 * until the user submits the code or pairing is cancelled, then hands the code to the session.
 */
public final class PairingCallback implements PairingListener {

    public final PairingThread thread;

    public PairingCallback(PairingThread thread) {
        this.thread = thread;
    }

    @Override
    public void onSessionCreated(PairingSession session) {
        Log.d("AndroidTVPairing", "Pairing session created");
    }

    @Override
    public void onPerformInputDeviceRole(PairingSession session) {
        final AndroidTVPairing pairing = thread.pairing;
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog dialog = pairing.createPairingDialog(thread);
            dialog.show();
        });
        String secret;
        synchronized (thread) {
            while (thread.secret == null && !thread.cancelled) {
                try {
                    thread.wait();
                } catch (InterruptedException e) {
                    thread.cancelled = true;
                }
            }
            secret = thread.secret;
        }
        if (secret == null) return;
        try {
            session.setSecret(PairingThread.hexToBytes(thread, secret.trim()));
        } catch (IllegalArgumentException e) {
            // not an even number of hex digits: no secret, so the pairing fails as a wrong PIN
            Log.e("AndroidTVPairing", "Bad pairing code", e);
        }
    }

    @Override
    public void onSessionEnded(PairingSession session) {
        Log.d("AndroidTVPairing", "Pairing session ended");
    }
}
