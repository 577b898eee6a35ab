/*
 * Requests the TV's list of inputs with only the JSON content type and AUTH token as headers, and
 * returns the parsed ListOfInputsResponse.
 */
package network.garralia.tasks

class ListInputsTask(private val authToken: String, private val client: GarraliaClient) {

    suspend fun listOfInputs(): solmenia.app.tvremote.network.garralia.response.ListOfInputsResponse {
        val headers = LinkedHashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["AUTH"] = authToken
        return client.service.listOfInputs(headers)
    }
}
