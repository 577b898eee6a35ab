/*
 * Sends one key press to the TV with the AUTH token. keyList must hold at least two entries, code
 * set at index 0 and code at index 1, which form a one-entry KEYLIST.
 */
package network.garralia.tasks

class ButtonPressTask(private val authToken: String, private val keyList: List<Int>, private val client: GarraliaClient) {

    suspend fun buttonPress(): Any {
        val headers = LinkedHashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["AUTH"] = authToken

        val codeSet = keyList[0]
        val code = keyList[1]
        val body = "{\"KEYLIST\": [{\"CODESET\": $codeSet,\"CODE\": $code,\"ACTION\":\"KEYPRESS\"}]}"
        return client.service.buttonPress(headers, body)
    }
}
