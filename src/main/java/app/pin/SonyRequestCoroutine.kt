/*
 * Sends one SendIrccCommand request on the IO dispatcher when TvConnector.client is set. It
 * returns nothing, and exceptions are only printed.
 */
package app.pin

import app.sony.api.SendIrccCommand
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun sonyRequest(
    clientId: String,
    nickname: String
) {
    try {
        TvConnector.client?.run {
            withContext(Dispatchers.IO) {
                SendIrccCommand(clientId, nickname, this@run).execute()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
