package c3

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/** Trusts every certificate chain: the Vizio TV serves a self-signed certificate on the local network. */
class AllowAllTrustManager : X509TrustManager {
    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
