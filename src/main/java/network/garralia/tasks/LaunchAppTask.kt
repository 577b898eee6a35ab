package network.garralia.tasks

class LaunchAppTask(private val authToken: String, private val message: String?, private val nameSpace: Int, private val appId: String, private val client: GarraliaClient) {

    suspend fun launchApp(): Any {
        val headers = LinkedHashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["AUTH"] = authToken

        val body: String
        // A message that starts with http is quoted as a JSON string. Any other non-null message
        // is inserted raw, so it must already be valid JSON, e.g. a number or an object. A null
        // message sends an empty string.
        if (message != null) {
            if (message.startsWith("http")) {
                body = "{\"VALUE\": {\"NAME_SPACE\": $nameSpace, \"APP_ID\": \"$appId\", \"MESSAGE\": \"$message\"}}"
            } else {
                body = "{\"VALUE\": {\"NAME_SPACE\": $nameSpace, \"APP_ID\": \"$appId\", \"MESSAGE\": $message}}"

            }
        } else {
            body = "{\"VALUE\": {\"NAME_SPACE\": $nameSpace, \"APP_ID\": \"$appId\", \"MESSAGE\": \"\"}}"
        }

        return client.service.launchApp(headers, body)
    }
}
