/*
 * Sends one IRCC code to the device as a SOAP X_SendIRCC envelope, authenticated by the session
 * cookie, and returns the raw response.
 */
package app.sony.api

class SendIrccCommand(private val cookie: String, private val command: String, private val remote: AppLauncherConfig) {
    suspend fun execute(): retrofit2.Response<String> {
        val headers: MutableMap<String, String> = LinkedHashMap()
        headers["Content-Type"] = "text/xml; charset=UTF-8"
        // The SOAPACTION value carries its own double quotes inside the header string.
        headers["SOAPACTION"] = "\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\""
        headers["Cookie"] = cookie
        // The command goes into the XML as is, with no escaping, so it must be plain code text
        // without markup characters.
        val body =
            ("<?xml version=\"1.0\"?>"
                    + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                    + "<s:Body>"
                    + "<u:X_SendIRCC xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\">"
                    + "<IRCCCode>" + command + "</IRCCCode>"
                    + "</u:X_SendIRCC>"
                    + "</s:Body>"
                    + "</s:Envelope>")

        return remote.service.sendCommand(headers, body)
    }
}
