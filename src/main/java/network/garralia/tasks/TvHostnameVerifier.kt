package network.garralia.tasks

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

/** The TV's self-signed certificate names no host, so any host name is accepted (local network only). */
class TvHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean = true
}
