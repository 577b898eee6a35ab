/*
 * Background task that makes sure the client key store holds an identity under the alias
 * anymote-remote. If the alias is missing or the store cannot be queried, every entry is deleted.
 * A new RSA key pair and a certificate generated from it are then stored, and the store is written
 * out. On the main thread, the resulting KeyStoreUtil is attached to the AndroidTVPairing and a
 * ConnectOrPairStep is posted. PairingThread relies on this when it retries after a failed SSL
 * setup.
 */
package remote.connection;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.polo.ssl.SslUtil;


import solmenia.app.tvremote.application.RemoteApplication;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.UUID;

import s0.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class KeyStoreTask extends AsyncTask<Context, Integer, KeyStoreUtil> {

    public final AndroidTVPairing pairing;

    public KeyStoreTask(AndroidTVPairing androidTVPairing) {
        this.pairing = androidTVPairing;
    }

    @Override // android.os.AsyncTask
    public final KeyStoreUtil doInBackground(Context... params) {
        Context[] contexts = params;
        KeyStoreUtil keyStoreUtil = new KeyStoreUtil(contexts[0]);
        boolean hasIdentity = true;
        try {
            if (!keyStoreUtil.keyStore.containsAlias("anymote-remote")) {
                Log.e("KeyStoreUtil", "Key store missing identity for anymote-remote");
                hasIdentity = false;
            }
        } catch (KeyStoreException e) {
            Log.e("KeyStoreUtil", "Key store exception occurred", e);
            hasIdentity = false;
        }
        // The store is rebuilt both when the alias is absent and when the check itself threw, so a
        // store that cannot be queried is not reused.
        if (!hasIdentity) {
            // The certificate subject is built from the device's Android ID, falling back to a
            // random UUID when the setting returns null.
            String string = Settings.Secure.getString(contexts[0].getContentResolver(), "android_id");
            if (string == null) {
                string = UUID.randomUUID().toString();
            }
            try {
                // All aliases are removed, not only anymote-remote, so after a successful run the
                // store holds just the new identity. A failure while deleting is logged, and
                // generation still goes ahead.
                Enumeration<String> aliases = keyStoreUtil.keyStore.aliases();
                while (aliases.hasMoreElements()) {
                    String nextElement = aliases.nextElement();
                    Log.v("KeyStoreUtil", "Deleting alias: " + nextElement);
                    keyStoreUtil.keyStore.deleteEntry(nextElement);
                }
            } catch (KeyStoreException e) {
                Log.e("KeyStoreUtil", "Clearing certificates failed", e);
            }
            keyStoreUtil.save();
            try {
                Log.v("KeyStoreUtil", "Generating key pair ...");
                KeyPair keyPair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
                Log.v("KeyStoreUtil", "Generating certificate ...");
                Certificate[] certificates = {SslUtil.generateX509V3Certificate(keyPair, KeyStoreUtil.buildCertificateSubject(string))};
                Log.v("KeyStoreUtil", "Adding key to keystore  ...");
                // The private key is stored with an empty password and the single certificate as
                // its chain.
                keyStoreUtil.keyStore.setKeyEntry("anymote-remote", keyPair.getPrivate(), "".toCharArray(), certificates);
                Log.d("KeyStoreUtil", "Key added!");
            } catch (Exception e) {
                // If generation fails, a keystore-failure event is logged. The store is still
                // written and returned without the identity, and the connect step is posted
                // anyway.
                String eventName = StringUtils.truncate(40, 28, "zz_androidtv_keystore_failed", 0,
                        "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                RemoteApplication application = RemoteApplication.instance;
                FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                analytics.logEvent(eventName, bundle);
                e.printStackTrace();
            }
            keyStoreUtil.writeKeyStore(keyStoreUtil.keyStore);
        }
        return keyStoreUtil;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(KeyStoreUtil keyStoreUtil) {
        KeyStoreUtil keyStoreUtil2 = keyStoreUtil;
        try {
            AndroidTVPairing androidTVPairing = this.pairing;
            androidTVPairing.keyStoreUtil = keyStoreUtil2;
            androidTVPairing.handler.post(new ConnectOrPairStep(androidTVPairing));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
