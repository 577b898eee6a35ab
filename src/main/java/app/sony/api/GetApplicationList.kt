/*
 * Asks the device for its installed applications with a getApplicationList JSON-RPC call,
 * authenticated by a session cookie.
 */
package app.sony.api

class GetApplicationList(private val cookie: String, private val requestId: String, private val remote: AppLauncherConfig) {
    suspend fun execute(): retrofit2.Response<String> {
        val headers: MutableMap<String, String> = LinkedHashMap()
        headers["Accept"] = "application/json"
        headers["Cookie"] = cookie
        // The params array is empty, and requestId is written unquoted, so it must be numeric
        // text.
        val body =
            "{\"method\": \"getApplicationList\",\"id\": $requestId,\"params\": [],\"version\": \"1.0\"}"

        return remote.service.getApps(headers, body)
    }
}
