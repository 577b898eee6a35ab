/*
 * Manages one process-wide connection to an Android TV. It loads a bundled app catalogue, opens a
 * TLS socket with client certificates from KeyStoreUtil, and wraps that socket in an
 * AnymoteSender. connect() builds the socket through createSocket2(), retries on SSL and security
 * failures, then starts a worker thread and posts UI and analytics updates. Callers queue key
 * presses and app launches in the synchronized pendingLaunches list. disconnect() wakes any
 * waiting PairingThread, interrupts the worker, stops the sender and clears the connection fields.
 */
package remote.connection;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.InputType;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;


import com.connectsdk.device.ConnectableDevice;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;


import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.models.AndroidTVApp;
import solmenia.app.tvremote.ui.activities.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import m4.CancelClickListener;

import n3.LoadingDialog;

import app.remote.handlers.ActivityDevicePair;

import tv.remote.control.lg.R;

public final class AndroidTVPairing {

    /**
     * Published through getInstance(); volatile so the double-checked lock sees a fully built
     * object.
     */
    public static volatile AndroidTVPairing instance;
    /**
     * retryCount counts nested reconnects made by connect() and is never reset there, so once it
     * passes 3 every later connect() call returns at once.
     */
    public int retryCount = 0, attemptCount = 0;
    public Context context;
    public ActivityDevicePair connectInfo;
    public String eventPrefix;
    /**
     * disconnect() marks this PairingThread cancelled, notifies it, then sets the field to null.
     */
    public PairingThread pairingCallback;
    public ArrayList<AndroidTVApp> apps;
    public LoadingDialog remoteSession;
    /**
     * host and port are read by createSocket2(); disconnect() clears host but leaves port
     * unchanged.
     */
    public int port;
    public String host;
    public KeyStoreUtil keyStoreUtil;
    public SSLSocket socket;
    public Thread thread;
    public Handler handler;
    public HandlerThread handlerThread;
    public AnymoteSender sender;
    /**
     * Queue of KeyCommand objects added by launchApp() and sendKey(). Writers lock the list itself
     * before adding, and disconnect() clears it.
     */
    public final List pendingLaunches = Collections.synchronizedList(new ArrayList());
    /**
     * Set to false in connect() once a sender exists, and to true by disconnect().
     */
    public boolean disconnected = false;

    public AndroidTVPairing() {
        this.apps = new ArrayList<>();

        // The whole raw JSON resource is read line by line into one string. Dropping the newlines
        // does not affect JSON parsing.
        Context ctx = RemoteApplication.instance.getApplicationContext();
        InputStream inputStream = ctx.getResources().openRawResource(R.raw.androidtvapps);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder text = new StringBuilder();

        String json = null;
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
            json = text.toString();
        } catch (IOException e) {
            // the app list stays empty when the resource cannot be read
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                // nothing more to release
            }
        }

        // json stays null only after a read failure, which leaves the empty list created at the
        // start of the constructor.
        if (json != null) {
            Gson gson = new Gson();
            final AndroidTVApp[] appArray = gson.fromJson(json, AndroidTVApp[].class);
            apps = new ArrayList<>(Arrays.asList(appArray));
        }
    }

    /**
     * Double-checked locking: the unlocked read serves the common case, and the second read inside
     * the lock stops two threads from both constructing an instance.
     */
    public static AndroidTVPairing getInstance() {

        AndroidTVPairing result = instance;
        if (result == null) {
            synchronized (AndroidTVPairing.class) {
                result = instance;
                if (result == null) {
                    instance = result = new AndroidTVPairing();
                }
            }
        }
        return result;
    }

    public void connect() {

        // With the limit at 3, one chain of failures makes at most four socket attempts. The calls
        // at retryCount 0, 1, 2 and 3 each try once, and the call made at 4 returns without
        // posting or logging anything.
        if (retryCount > 3) return;

        boolean success = false;
        boolean retry = false;

        try {

            socket = createSocket2();
            Log.e("AndroidTVPairing", "Connected to " + host);
            success = true;
        }
        catch (SSLException ex) {
            Log.e("AndroidTVPairing", "(SSL) Could not create socket to " + ex);
            retry = true;
        }
        catch (GeneralSecurityException ex) {
            Log.e("AndroidTVPairing", "(GSE) Could not create socket to ", ex);
            retry = true;
        }
        catch (IOException ex) {
            ex.printStackTrace();

            // Other I/O errors trigger a retry only when the message begins with "SSL handshake";
            // a timeout or refused connection goes straight to the failure path.
            if (ex.getMessage() != null && ex.getMessage().startsWith("SSL handshake")) {
                retry = true;
            } else {
                Log.e("AndroidTVPairing", "(IOE) Could not create socket to ", ex);
            }
        }

        if (retry) {
            // retries nest up to the limit; this call still reports its own failure afterwards
            retryCount++;
            connect();
        }

        // Posted to the main thread on every outcome, before the success or failure branch runs.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new CommandWorker(this, 2));

        if (success) {
            final SSLSocket theSocket = socket;
            final Context ctx = context;

            // Fallback used when the package info lookup fails.
            String version = "1.0.0";
            try {
                version = ctx.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Log.d("AndroidTVPairing", "cannot retrieve version number, package name not found");
            }

            // The sender gets the new socket plus this app's package name and version name.
            sender = new AnymoteSender(
                    theSocket,
                    context.getPackageName(),
                    version
            );

            this.disconnected = false;

            // The worker is kept in thread so that disconnect() can interrupt it.
            final Thread vThread = new Thread(new CommandWorker(this, 1));
            thread = vThread;
            vThread.start();

            ActivityDevicePair connectInfo = this.connectInfo;
            ConnectableDevice device = connectInfo.device;
            MainActivity activity = connectInfo.activity;
            new Handler(Looper.getMainLooper()).post(new TvConnectedRunnable(activity, device));

            // Event names are cut to 40 characters, the Firebase Analytics limit. For example, a
            // 35-character prefix plus "connected" makes 44 characters, of which only the first 40
            // are kept.
            String eventName = this.eventPrefix + "connected";

            int startIndex = 0;
            String substring = eventName.substring(startIndex, Math.min(40, eventName.length()));
            String eventName2 = substring;

            Bundle bundle = new Bundle();
            RemoteApplication application = RemoteApplication.instance;
            FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
            firebaseAnalytics.logEvent(eventName2, bundle);
        } else {
            // Each outer call in a retry chain also lands here. A chain of four failed attempts
            // therefore logs this event four times and posts the main-thread worker four times.
            String eventName3 = this.eventPrefix + "connect_failed";

            int startIndex2 = 0;
            String substring2 = eventName3.substring(startIndex2, Math.min(40, eventName3.length()));
            String eventName4 = substring2;

            Bundle bundle2 = new Bundle();
            RemoteApplication application = RemoteApplication.instance;
            FirebaseAnalytics firebaseAnalytics2 = RemoteApplication.instance.firebaseAnalytics;
            firebaseAnalytics2.logEvent(eventName4, bundle2);
        }
    }

    /**
     * Builds the PIN entry dialog but does not show it. Both the OK button and the keyboard's
     * editor action get listeners that hold the given PairingThread and the EditText.
     */
    public AlertDialog createPairingDialog(final PairingThread onEnteredCallback) {
        final EditText et_pinCode = new EditText(this.context);
        AlertDialog pinDialog = new AlertDialog.Builder(this.context)
                .setTitle(context.getString(R.string.enter_pairing_code_title))
                .setMessage(context.getString(R.string.enter_pairing_code_androidtv_message))
                .setView(et_pinCode)
                .setPositiveButton(context.getString(R.string.ok), new DialogSubmitListener(this, onEnteredCallback, et_pinCode, 0))
                .setNegativeButton(context.getString(R.string.cancel), new CancelClickListener(this, 2))
                .setCancelable(false)
                .create();

        // The editor listener also receives the dialog, which the button listener is not given.
        et_pinCode.setOnEditorActionListener(new PinEditorListener(this, onEnteredCallback, et_pinCode, pinDialog));

        // The visible-password text variation shows the typed characters and accepts letters as
        // well as digits.
        et_pinCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        et_pinCode.requestFocus();
        // The keyboard is forced open here, and the window's soft input mode keeps it visible once
        // the dialog is shown.
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        if (pinDialog.getWindow() != null)
            pinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return pinDialog;
    }

    /**
     * Tears everything down on the calling thread, apart from a CommandWorker started on its own
     * thread. Any pairing wait is woken before the worker thread is interrupted and the sender is
     * stopped.
     */
    public void disconnect() {
        new Thread(new CommandWorker(this, 0)).start();
        PairingThread pairingThread = this.pairingCallback;
        if (pairingThread != null) {
            // Setting cancelled under the PairingThread's own monitor and then calling notify()
            // wakes a thread blocked in wait() on that object.
            synchronized (pairingThread) {
                pairingThread.cancelled = true;
                pairingThread.notify();
            }
            this.pairingCallback = null;
        }

        this.disconnected = true;

        Thread thread = this.thread;
        if (thread != null) {
            thread.interrupt();
            this.thread = null;
        }
        HandlerThread handlerThread = this.handlerThread;
        if (handlerThread != null)
            handlerThread.quit();
        AnymoteSender anymoteSender = this.sender;
        if (anymoteSender != null)
            anymoteSender.stop();
        // Commands still in the queue are discarded.
        this.pendingLaunches.clear();
        this.handlerThread = null;
        this.sender = null;
        this.socket = null;
        this.handler = null;
        this.host = null;
    }

    /**
     * Uses one keystore for both sides of TLS. Its key entries supply the client identity, and its
     * certificate entries are the only trusted server certificates, so the handshake succeeds only
     * if the TV's certificate is already stored.
     */
    public SSLSocket createSocket2() throws GeneralSecurityException, IOException {
        KeyManager[] keyManagers = this.keyStoreUtil.createKeyManagers();
        KeyStoreUtil keyStoreUtil = this.keyStoreUtil;
        TrustManager[] trustManagers;
        // Locks on keyStoreUtil, the same monitor its synchronized methods use, so a certificate
        // being added by storeCertificate() is not read half-written.
        synchronized (keyStoreUtil) {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStoreUtil.keyStore);
            trustManagers = trustManagerFactory.getTrustManagers();
        }
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers, trustManagers, null);
        SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket();
        try {
            socket.setNeedClientAuth(true);
            socket.setUseClientMode(true);
            socket.setKeepAlive(true);
            socket.setTcpNoDelay(true);
            // The connect step waits at most 1000 ms. The handshake runs here, so certificate
            // problems surface from this method.
            socket.connect(new InetSocketAddress(this.host, this.port), 1000);
            socket.startHandshake();
        } catch (IOException e) {
            // The socket is closed before rethrowing, so a failed attempt leaves no open socket
            // behind.
            socket.close();
            throw e;
        }
        return socket;
    }

    /**
     * Queues action 3 with the app name and no key code, then logs a fixed analytics event whose
     * name is already under 40 characters.
     */
    public void launchApp(String appName) {
        synchronized (this.pendingLaunches) {
            List list = this.pendingLaunches;
            KeyCommand aKeyCommand = new KeyCommand();
            aKeyCommand.appName = appName;
            aKeyCommand.action = 3;
            list.add(aKeyCommand);
        }
        String eventName5 = "zz_send_launch_app";
        int startIndex3 = 0;
        String substring3 = eventName5.substring(startIndex3, Math.min(40, eventName5.length()));
        String eventName6 = substring3;
        Bundle bundle3 = new Bundle();
        RemoteApplication application = RemoteApplication.instance;
        FirebaseAnalytics firebaseAnalytics3 = RemoteApplication.instance.firebaseAnalytics;
        firebaseAnalytics3.logEvent(eventName6, bundle3);
    }

    /**
     * Queues a key for the worker: action 2 is a short press, action 1 a long press (start, 100 ms, end).
     */
    public void sendKey(com.google.anymote.RemoteProto.RemoteKeyCode keyCode, int action) {
        // Locks the list the same way launchApp() does before adding.
        synchronized (this.pendingLaunches) {
            KeyCommand command = new KeyCommand();
            command.keyCode = keyCode;
            command.action = action;
            this.pendingLaunches.add(command);
        }
    }

}
