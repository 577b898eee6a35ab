// Stand-in for polo's DummySSLSocketFactory: presents the given client keys and accepts any server certificate
// (pairing is what makes the TV's certificate trusted).
package com.google.polo.ssl;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public final class DummySSLSocketFactory extends SSLSocketFactoryWrapper {

    private DummySSLSocketFactory(SSLContext context) {
        super(context.getSocketFactory());
    }

    public static DummySSLSocketFactory fromKeyManagers(KeyManager[] keyManagers) throws GeneralSecurityException {
        TrustManager acceptAll = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {}
            public void checkServerTrusted(X509Certificate[] chain, String authType) {}
            public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        };
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers, new TrustManager[]{acceptAll}, null);
        return new DummySSLSocketFactory(context);
    }
}
