/*
 * Asks the TV at the given address for its list of inputs on the IO dispatcher. It reports through
 * the callback whether the response status was SUCCESS.
 */
package app.garralia.pairing

import kotlinx.coroutines.withContext

import solmenia.app.tvremote.network.garralia.response.ListOfInputsResponse

import network.garralia.tasks.ListInputsTask

import kotlinx.coroutines.Dispatchers

suspend fun checkInputs(ip: String, callback: (Boolean) -> Unit) {
    try {
        val client = LgAppRegistry.client
        val inputs: ListOfInputsResponse? = if (client != null) {
            withContext(Dispatchers.IO) {
                ListInputsTask(ip, client).listOfInputs()
            }
        } else {
            null
        }
        inputs.toString()
        // A missing client, a null response and any other result all count as failure.
        val success = inputs != null && inputs.status.result == "SUCCESS"
        callback(success)
    } catch (e: Exception) {
        e.printStackTrace()
        callback(false)
    }
}
