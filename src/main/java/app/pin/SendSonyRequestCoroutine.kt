package app.pin

import app.sony.api.SetActiveApp
import kotlinx.coroutines.withContext
import rc.j0_2

suspend fun sendSonyRequest(
    clientId: String,
    nickName: String,
    uri: String
) {
    // Failures are only printed and nothing is reported back; without a client nothing is sent.
    try {
                TvConnector.client?.run {
                    withContext(j0_2.c) {
                        SetActiveApp(clientId, nickName, uri, this@run)
                    }
                }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
