/*
 * Cancels a pending pairing by posting the challenge type and pairing token together with a fixed
 * device ID and response value.
 */
package network.garralia.tasks

class CancelPairingTask(private val challengeType: Int, private val pairingToken: Int, private val client: GarraliaClient) {

      suspend fun cancelPairing() {
        val body = "{\"DEVICE_ID\":\"12345\",\"CHALLENGE_TYPE\":$challengeType, \"RESPONSE_VALUE\": \"1111\", \"PAIRING_REQ_TOKEN\": $pairingToken}"
        client.service.cancelPairing(body)
    }
}
