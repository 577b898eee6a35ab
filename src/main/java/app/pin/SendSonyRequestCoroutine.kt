/*
 * Sends SetActiveApp for the given URI on the IO dispatcher when TvConnector.client is set. It
 * returns nothing, and exceptions are only printed.
 */
package app.pin

import app.sony.api.SetActiveApp
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun sendSonyRequest(
    clientId: String,
    nickName: String,
    uri: String
) {
    try {
                TvConnector.client?.run {
                    withContext(Dispatchers.IO) {
                        SetActiveApp(clientId, nickName, uri, this@run).execute()
                    }
                }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
