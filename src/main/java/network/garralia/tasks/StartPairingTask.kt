/*
 * Starts pairing by posting a fixed device ID and name, and returns the TV's PairingResponse.
 */
package network.garralia.tasks

class StartPairingTask(private val client: GarraliaClient) {

    suspend fun startPairing(): solmenia.app.tvremote.network.garralia.response.PairingResponse {
        val body = "{\"DEVICE_ID\":\"12345\",\"DEVICE_NAME\":\"TV Remote\"}"
        return client.service.startPairing(body)
    }
}
