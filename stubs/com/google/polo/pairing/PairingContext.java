// Stand-in for polo's PairingContext: the two certificates of a pairing TLS connection.
package com.google.polo.pairing;

import java.security.cert.Certificate;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;

public final class PairingContext {
    private final Certificate clientCertificate, serverCertificate;
    private final SSLSocket socket;

    private PairingContext(SSLSocket socket, Certificate client, Certificate server) {
        this.socket = socket;
        this.clientCertificate = client;
        this.serverCertificate = server;
    }

    public static PairingContext fromSslSocket(SSLSocket socket, boolean isServer) throws SSLException {
        Certificate local = socket.getSession().getLocalCertificates()[0];
        Certificate peer = socket.getSession().getPeerCertificates()[0];
        return isServer ? new PairingContext(socket, peer, local) : new PairingContext(socket, local, peer);
    }

    public Certificate getClientCertificate() { return clientCertificate; }

    public Certificate getServerCertificate() { return serverCertificate; }

    public SSLSocket getSocket() { return socket; }
}
