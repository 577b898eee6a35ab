/*
 * Sends an actRegister JSON-RPC request that registers this client under the id
 * "TVRemote:<requestId>" and grants it the WOL function. The PIN is used only in the Authorization
 * header, and the raw response is returned for the caller to read.
 */
package app.sony.api

import android.util.Base64

class ActRegister(private val requestId: String, private val pinCode: String, private val remote: AppLauncherConfig) {
    suspend fun execute(): retrofit2.Response<String> {
        val clientId = "TVRemote:$requestId"
        // The PIN goes into Basic auth with an empty user name
        val base64 = Base64.encodeToString(":$pinCode".toByteArray(), Base64.DEFAULT)
        // Android's Base64.DEFAULT ends the output with a newline, and trim removes it so the
        // header value stays on one line.
        val auth = "Basic ${base64.trim()}"

        val headers: MutableMap<String, String> = LinkedHashMap()
        headers["Accept"] = "application/json"
        headers["Authorization"] = auth

        // requestId is written without quotes, so the body is valid JSON only when requestId is a
        // number literal.
        val body =
            "{\"id\":" + requestId + ",\"method\":\"actRegister\",\"version\":\"1.0\",\"params\":[{\"clientid\":\"" + clientId + "\"," +
                    "\"nickname\":\"TVRemote:Android\",\"level\":\"private\"},[{\"clientid\":\"" + clientId + "\",\"value\":\"yes\",\"nickname\"" +
                    ":\"TVRemote:Android\",\"function\":\"WOL\"}]]}"

        return remote.service.register(headers, body)
    }
}
