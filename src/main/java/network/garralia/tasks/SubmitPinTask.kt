/*
 * Posts the user's PIN as RESPONSE_VALUE, along with the same fixed device ID, challenge type and
 * pairing token that a cancel sends, and returns the TV's PairingResponse.
 */
package network.garralia.tasks

class SubmitPinTask(private val challengeType: Int, private val pin: String, private val pairingToken: Int, private val client: GarraliaClient) {

    suspend fun submitPin(): solmenia.app.tvremote.network.garralia.response.PairingResponse {
        val body = "{\"DEVICE_ID\":\"12345\",\"CHALLENGE_TYPE\":$challengeType, \"RESPONSE_VALUE\": \"$pin\", \"PAIRING_REQ_TOKEN\": $pairingToken}"
        return client.service.submitPIN(body)
    }
}
