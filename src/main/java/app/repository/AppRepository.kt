package app.repository

import android.util.Xml
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.xmlpull.v1.XmlPullParser
import solmenia.app.tvremote.models.RokuChannel

/**
 * Roku External Control Protocol (ECP) client for one TV: plain HTTP to [host] on port 8060 (the
 * system property roku.ecp.port may name another). Every call blocks, so callers run it off the
 * main thread.
 */
class AppRepository(private val host: String) {
    private val port = System.getProperty("roku.ecp.port", "8060")

    /**
     * POST keypress/<key>, e.g. "Home", "Select" or "Lit_a" for one typed character; the key goes percent-encoded as
     * a path segment (a space as %20, since "+" in a path is a plus sign).
     */
    fun send(key: String) {
        request("POST", "keypress/" + URLEncoder.encode(key, "UTF-8").replace("+", "%20"))
    }

    /** POST input?event=<name>: a custom input event for the channel in the foreground. */
    fun sendEvent(name: String) {
        request("POST", "input?event=" + URLEncoder.encode(name, "UTF-8"))
    }

    /** POST launch/<id> starts an installed channel. */
    fun launch(id: String) {
        request("POST", "launch/" + URLEncoder.encode(id, "UTF-8"))
    }

    /** GET query/apps: the installed channels as RokuChannel(id, name), or null on failure. */
    fun fetchList(): List<RokuChannel>? {
        val xml = request("GET", "query/apps") ?: return null
        val channels = ArrayList<RokuChannel>()
        val parser = Xml.newPullParser()
        parser.setInput(xml.reader())
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "app") {
                val id = parser.getAttributeValue(null, "id") ?: continue
                channels.add(RokuChannel(id, parser.nextText().trim()))
            }
        }
        return channels
    }

    private fun request(method: String, path: String): String? {
        val connection = URL("http://$host:$port/$path").openConnection() as HttpURLConnection
        return try {
            connection.requestMethod = method
            connection.connectTimeout = 3000
            connection.readTimeout = 5000
            if (method == "POST") {
                connection.doOutput = true
                connection.setFixedLengthStreamingMode(0)
                connection.outputStream.close()
            }
            if (connection.responseCode !in 200..299) null
            else connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
