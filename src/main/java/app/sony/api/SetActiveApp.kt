/*
 * Asks the device to open the application at uri through a setActiveApp JSON-RPC call, sending the
 * session cookie.
 */
package app.sony.api

class SetActiveApp(
    private val cookie: String,
    private val requestId: String,
    private val uri: String,
    private val remote: AppLauncherConfig
) {
    suspend fun execute(): retrofit2.Response<String> {
        val headers: MutableMap<String, String> = LinkedHashMap()
        headers["Accept"] = "application/json"
        headers["Cookie"] = cookie
        // uri is placed inside a JSON string without escaping, and requestId is placed without
        // quotes.
        val body =
            "{\"method\": \"setActiveApp\",\"id\": $requestId,\"params\": [{\"uri\":\"$uri\"}],\"version\": \"1.0\"}"

        return remote.service.launchApp(headers, body)
    }
}
