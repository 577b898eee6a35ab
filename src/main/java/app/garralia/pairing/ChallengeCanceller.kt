/*
 * Cancels a pending pairing challenge on the IO dispatcher, but only when a client is registered.
 */
package app.garralia.pairing

import kotlinx.coroutines.withContext

import solmenia.app.tvremote.network.garralia.response.ItemPairing

import network.garralia.tasks.CancelPairingTask

import kotlinx.coroutines.Dispatchers

suspend fun cancelChallenge(pairing: ItemPairing, callback: (Boolean, Any?) -> Unit) {
    try {
        val client = LgAppRegistry.client
        if (client != null) {
            withContext(Dispatchers.IO) {
                CancelPairingTask(pairing.challengeType, pairing.pairingToken, client).cancelPairing()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // The callback runs whether the cancel succeeded, failed or was skipped, and it always reports
    // false with no payload.
    callback(false, null)
}
