/*
 * Background thread that runs one client-side pairing exchange with an Android TV host over SSL.
 * run builds a socket factory from the pairing's key store, connects to the host, and drives a
 * ClientPairingSession using 6-symbol hexadecimal encoding. The PIN reaches it through setSecret,
 * which the PIN dialog listeners call. A successful pairing stores the server certificate, records
 * the host as paired, and schedules the connect step. A rejected PIN, a setup failure or an
 * exception ends in abort, which tears down, disconnects and reports pairing finished on the main
 * thread. Failed SSL setups share the pairing's attemptCount across retries.
 */
package remote.connection;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.polo.pairing.ClientPairingSession;
import com.google.polo.pairing.PairingContext;
import com.google.polo.pairing.PairingSession;
import com.google.polo.pairing.message.EncodingOption;
import com.google.polo.ssl.DummySSLSocketFactory;
import com.google.polo.ssl.SSLSocketFactoryWrapper;
import com.google.polo.wire.WireFormat;


import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activities.MainActivity;

import javax.net.ssl.SSLSocket;

import app.remote.handlers.ActivityDevicePair;
import app.remote.handlers.MainActivityRunnable;

import app.ads.PrefsStore;

import kotlin.jvm.internal.Intrinsics;

public final class PairingThread extends Thread {

    /**
     * Set only once run has built the session; abort tears it down only when it is non-null, so an
     * abort before that point skips teardown.
     */
    public ClientPairingSession pairingSession;

    /**
     * PIN typed by the user; it stays null until setSecret, which accepts a single value per
     * thread.
     */
    public String secret;

    /**
     * When set, a false result from doPair is treated as a cancellation, so there is no wrong-PIN
     * event and no abort from run.
     */
    public boolean cancelled;

    public final AndroidTVPairing pairing;

    public PairingThread(AndroidTVPairing androidTVPairing) {
        this.pairing = androidTVPairing;
    }

    /** Decodes a hexadecimal string into bytes. */
    public static byte[] hexToBytes(PairingThread thread, String str) {
        thread.getClass();
        // Parses two hex digits per byte: "0aff" gives length 2 and bytes {10, -1}, since 0xff
        // cast to byte is -1. Empty or odd-length input is rejected, and a non-hex digit makes
        // Integer.parseInt throw NumberFormatException.
        if (str.length() == 0 || str.length() % 2 != 0) {
            throw new IllegalArgumentException("Bad input string.");
        }
        int length = str.length() / 2;
        byte[] bytes = new byte[length];
        int next;
        for (int index = 0; index < length; index = next) {
            next = index + 1;
            bytes[index] = (byte) Integer.parseInt(str.substring(index * 2, next * 2), 16);
        }
        return bytes;
    }

    /**
     * Synchronized, so the write and notify happen under this thread object's monitor, and a
     * thread waiting on that monitor wakes once the secret is in place. A second call throws
     * IllegalStateException with the earlier secret in its message.
     */
    public final synchronized void setSecret(String str) {
        if (!(this.secret == null)) {
            String str2 = this.secret;
            throw new IllegalStateException(new StringBuilder(String.valueOf(str2).length() + 23).append("Secret already set: ").append(str2).toString());
        }
        this.secret = str;
        notify();
    }

    /**
     * Ends a pairing attempt: session teardown first, then disconnect. With wrongPin true, a
     * mode-5 MainActivityRunnable is posted if the activity is not destroyed. In every case,
     * CommandWorker mode 2 is posted so the remote session gets onPairingFinished on the main
     * thread.
     */
    public final void abort(boolean wrongPin) {
        PairingSession session = this.pairingSession;
        if (session != null) {
            session.teardown();
        }
        this.pairing.disconnect();
        ActivityDevicePair connectInfo = this.pairing.connectInfo;
        if (wrongPin) {
            MainActivity mainActivity = connectInfo.activity;
            if (!mainActivity.isDestroyed()) {
                new Handler(Looper.getMainLooper()).post(new MainActivityRunnable(mainActivity, 5));
            }
        } else {
            connectInfo.getClass();
        }
        new Handler(Looper.getMainLooper()).post(new CommandWorker(this.pairing, 2));
    }

    @Override
    public final void run() {
        AndroidTVPairing pairing = this.pairing;
        Throwable error;
        // Recovery code that itself throws breaks out of this labelled block into the
        // pairing_failed path below. Normal endings return inside the block.
        failure: {
            SSLSocketFactoryWrapper factory;
            try {
                factory = DummySSLSocketFactory.fromKeyManagers(pairing.keyStoreUtil.createKeyManagers());
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    // If attemptCount is 0 beforehand, the first and second failures rebuild the
                    // key store through KeyStoreTask, whose completion posts a new connect step;
                    // the third failure makes it 3 and aborts.
                    if (++pairing.attemptCount < 3) {
                        new KeyStoreTask(pairing).execute(new Context[]{pairing.context});
                    } else {
                        abort(false);
                    }
                    return;
                } catch (Exception e2) {
                    error = e2;
                    break failure;
                }
            }
            SSLSocket socket;
            try {
                // The port comes from the system property androidtv.pairing_port and falls back to
                // 6467 when that property is unset or not an integer.
                socket = (SSLSocket) factory.createSocket(pairing.host, Integer.getInteger("androidtv.pairing_port", 6467));
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    if (++pairing.attemptCount < 3) {
                        new KeyStoreTask(pairing).execute(new Context[]{pairing.context});
                    } else {
                        abort(false);
                    }
                    return;
                } catch (Exception e2) {
                    error = e2;
                    break failure;
                }
            }
            PairingContext fromSslSocket;
            try {
                // A failure here does not count toward attemptCount: the socket is closed and the
                // attempt aborts at once.
                fromSslSocket = PairingContext.fromSslSocket(socket, false);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    try { socket.close(); } catch (Exception ignored) { }
                    abort(false);
                    return;
                } catch (Exception e2) {
                    error = e2;
                    break failure;
                }
            }
            try {
                this.pairingSession = new ClientPairingSession(WireFormat.PROTOCOL_BUFFERS.getWireInterface(fromSslSocket), fromSslSocket, "AndroidTV", "TV Remote");
                // The same encoding, hexadecimal with 6 symbols, is registered for both input and
                // output, so both directions use one PIN format.
                EncodingOption encodingOption = new EncodingOption(EncodingOption.EncodingType.ENCODING_HEXADECIMAL, 6);
                this.pairingSession.addInputEncoding(encodingOption);
                this.pairingSession.addOutputEncoding(encodingOption);
                PairingCallback callback = new PairingCallback(this);
                // PairingCallback wraps this thread, which is how the PIN from setSecret reaches
                // the session; the boolean result picks the success, wrong-PIN or cancelled
                // branch.
                if (this.pairingSession.doPair(callback)) {
                    Log.d("AndroidTVPairing", "Success");
                    String concat2 = pairing.eventPrefix + "paired";
                    Intrinsics.checkNotNullParameter(concat2, "eventName");
                    String substring2 = concat2.substring(0, Math.min(40, concat2.length()));
                    Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    Bundle bundle = new Bundle();
                    RemoteApplication application = RemoteApplication.instance;
                    FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
                    if (analytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    analytics.logEvent(substring2, bundle);
                    // The server certificate from the pairing context is handed to keyStoreUtil,
                    // and the host is then saved through PrefsStore together with
                    // android_device_paired.
                    pairing.keyStoreUtil.storeCertificate(fromSslSocket.getServerCertificate());
                    PrefsStore prefs = PrefsStore.instance;
                    String host = pairing.host;
                    prefs.getClass();
                    Intrinsics.checkNotNullParameter(host, "deviceIpPaired");
                    prefs.putPref(host, "android_device_paired");
                    // After 200 ms, CommandWorker mode 3 falls into its default branch and posts a
                    // ConnectOrPairStep on the pairing handler.
                    new Handler(Looper.getMainLooper()).postDelayed(new CommandWorker(pairing, 3), 200L);
                } else if (!this.cancelled) {
                    String concat3 = pairing.eventPrefix + "wrongpin";
                    Intrinsics.checkNotNullParameter(concat3, "eventName");
                    String substring3 = concat3.substring(0, Math.min(40, concat3.length()));
                    Intrinsics.checkNotNullExpressionValue(substring3, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    Bundle bundle = new Bundle();
                    RemoteApplication application = RemoteApplication.instance;
                    FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
                    if (analytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    analytics.logEvent(substring3, bundle);
                    abort(true);
                }
                // Reached on success, wrong PIN and cancellation alike, so the socket is closed
                // before run returns.
                socket.close();
                return;
            } catch (Exception e) {
                // Exceptions during the exchange, including those from the success bookkeeping,
                // close the socket and fall through to the pairing_failed path.
                error = e;
                try { socket.close(); } catch (Exception ignored) { }
            }
        }
        error.printStackTrace();
        String concat = pairing.eventPrefix + "pairing_failed";
        Intrinsics.checkNotNullParameter(concat, "eventName");
        String substring = concat.substring(0, Math.min(40, concat.length()));
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        Bundle bundle = new Bundle();
        RemoteApplication application = RemoteApplication.instance;
        FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        analytics.logEvent(substring, bundle);
        // abort(false) skips the wrong-PIN screen but still tears down, disconnects and reports
        // pairing finished.
        abort(false);
    }
}
