package app.pin

import app.sony.api.SendIrccCommand
import kotlinx.coroutines.withContext
import rc.j0_2

suspend fun sonyRequest(
    clientId: String,
    nickname: String
) {
    // Errors are printed and swallowed; a null client sends nothing.
    try {
        TvConnector.client?.run {
            withContext(j0_2.c) {
                SendIrccCommand(clientId, nickname, this@run)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
