/*
 * Keeps a single KeyStore in the app's private file "ipremote.keystore". The store is loaded on
 * construction, or an empty one is created and written when the file is missing or unreadable. The
 * same store supplies key managers for the client side of TLS and receives server certificates
 * through storeCertificate(), which rewrites the file after each change. createKeyManagers(),
 * save() and storeCertificate() synchronize on this object.
 */
package remote.connection;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;

/**
 * Utility class to manipulate the keystore used to exchange trust
 * with the TV
 */

public final class KeyStoreUtil {

    public final KeyStore keyStore;
    public final Context context;

    public KeyStoreUtil(Context ctx) {
        this.context = ctx;

        char[] keyStorePassword = KeyStoreUtil.keyStorePassword;

        KeyStore ks = null;
        try {
            ks = KeyStore.getInstance(KeyStore.getDefaultType());
        } catch (KeyStoreException ksException) {
            throw new IllegalStateException("Unable to get default instance of KeyStore", ksException);
        }

        // Any load failure, including a wrong password or a corrupt file, falls through to
        // creating a fresh store, which is then written over the old file.
        try (FileInputStream fis = this.context.openFileInput("ipremote.keystore")) {
            ks.load(fis, keyStorePassword);
        } catch (IOException | GeneralSecurityException e) {
            Log.v("KeyStoreUtil", "Unable open keystore file", e);
            ks = null;
        }


        if (ks == null) {
            try {
                // No KeyStore. Create a new one
                ks = KeyStore.getInstance(KeyStore.getDefaultType());
                try {
                    // Loading from a null stream initializes an empty store.
                    ks.load(null, keyStorePassword);
                } catch (IOException ioe) {
                    throw new GeneralSecurityException("Unable to create empty keyStore", ioe);
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("Unable to create identity KeyStore", e);
            }

            writeKeyStore(ks);
        }
        this.keyStore = ks;
    }

    /**
     * Static, so it is set when the class loads, before any constructor reads it.
     */
    public static final char[] keyStorePassword = "1234567890".toCharArray();

    /**
     * Joins product, device, model and the given id with slashes after CN=anymote; for example, an
     * id of 42 ends the name with "/42".
     */
    public static final String buildCertificateSubject(String uniqueId) {
        return "CN=anymote/" + Build.PRODUCT + "/" + Build.DEVICE + "/" + Build.MODEL + "/" + uniqueId;
    }

    public synchronized KeyManager[] createKeyManagers() throws IOException, GeneralSecurityException {
        KeyStore ks = this.keyStore;
        if (ks == null)
            throw new NullPointerException("null mKeyStore");
        KeyManagerFactory factory =
                KeyManagerFactory.getInstance(
                        KeyManagerFactory.getDefaultAlgorithm());
        factory.init(ks, "".toCharArray());
        return factory.getKeyManagers();
    }

    public synchronized void save() {
        writeKeyStore(this.keyStore);
    }

    public void writeKeyStore(KeyStore ks) {
        try {
            // Mode 0 is Context.MODE_PRIVATE, which replaces the file's contents. Any failure is
            // rethrown unchecked.
            FileOutputStream fos = this.context.openFileOutput("ipremote.keystore", 0);
            ks.store(fos, keyStorePassword);
            fos.close();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("Unable to store keyStore", e);
        }
    }

    public synchronized void storeCertificate(Certificate certificate) {
        try {
            // The alias is the certificate's hashCode in upper-case hex: 0x1A2B gives
            // anymote-server-1A2B, and a hash of -1 gives anymote-server-FFFFFFFF. An equal
            // certificate maps to the same alias, so it replaces the old entry instead of adding a
            // second one.
            String storeAlias = String.format("anymote-server-%X", certificate.hashCode());
            if (this.keyStore.containsAlias(storeAlias)) {
                Log.w("KeyStoreUtil", "Deleting existing entry for " + storeAlias);
                this.keyStore.deleteEntry(storeAlias);
            }
            Log.i("KeyStoreUtil", "Adding cert to keystore: " + storeAlias);
            this.keyStore.setCertificateEntry(storeAlias, certificate);
            this.save();
        } catch (KeyStoreException e) {
            // Keystore errors are only logged, while a failed file write inside save() still
            // throws IllegalStateException to the caller.
            Log.e("KeyStoreUtil", "Storing cert failed", e);
        }
    }
}
