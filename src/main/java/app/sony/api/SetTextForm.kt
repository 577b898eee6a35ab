/*
 * Sends text to the device's active text field through a setTextForm JSON-RPC call, authenticated
 * by the session cookie.
 */
package app.sony.api

class SetTextForm(private val cookie: String, private val requestId: String, private val text: String, private val remote: AppLauncherConfig) {
    /**
     * quote also adds the surrounding quotes, so the template puts none around the text.
     */
    suspend fun execute(): retrofit2.Response<String> {
        val headers: MutableMap<String, String> = LinkedHashMap()
        headers["Accept"] = "application/json"
        headers["Cookie"] = cookie
        // JSONObject.quote escapes the text into a JSON string.
        val body = "{\"method\": \"setTextForm\",\"id\": $requestId,\"params\": [${org.json.JSONObject.quote(text)}],\"version\": \"1.0\"}"

        return remote.service.sendText(headers, body)
    }
}
