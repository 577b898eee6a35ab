package app.sony.api

class SetTextForm(private val cookie: String, private val requestId: String, private val text: String, private val remote: AppLauncherConfig) {
    suspend fun execute(): Any? {
        val headers: MutableMap<String, String> = LinkedHashMap()
        headers["Accept"] = "application/json"
        headers["Cookie"] = cookie
        // text goes inside a JSON string without escaping, so it must hold no quotes or
        // backslashes.
        val body = "{\"method\": \"setTextForm\",\"id\": $requestId,\"params\": [\"$text\"],\"version\": \"1.0\"}"

        return remote.service.sendText(headers, body)
    }
}
