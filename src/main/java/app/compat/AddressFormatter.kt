package app.compat

import java.net.Inet4Address
import java.net.InetAddress

/**
 * Text form of a local address for URLs the TV opens (http://<address>:<port>...).
 */
object AddressFormatter {

    /** The dotted IPv4 text, or null for any other address (IPv6 is skipped by the callers' loops). */
    @JvmStatic
    fun formatAddress(address: InetAddress): String? =
        if (address is Inet4Address) address.hostAddress else null
}
