/*
 * Registers with ActRegister on the IO dispatcher and takes the first Set-Cookie header. A 200
 * with a cookie stores that cookie in TvConnector.connectedIp and saves clientId under
 * cookieNickname in the stored token map, then reports success. Other outcomes report failure with
 * a coded Throwable, and an exception is passed on as the error.
 */
package app.pin

import app.ads.PrefsStore
import app.sony.api.ActRegister
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers

suspend fun sonyRegister(
    clientId: String,
    nickName: String,
    cookieNickname: String,
    callback: ((Boolean, Throwable?) -> Unit)?
) {
    try {
        val registerResponse = TvConnector.client?.run {
            withContext(Dispatchers.IO) {
                ActRegister(clientId, nickName, this@run).execute()
            }
        }

        val cookieTokenArray = registerResponse?.headers()?.toMultimap()?.get("Set-Cookie")
        val cookieToken = if (cookieTokenArray != null) {
            // An empty Set-Cookie list makes first() throw. The catch then passes that exception
            // to the callback.
            cookieTokenArray.first()
        } else {
            null
        }

        when {
            registerResponse?.code() == 200 && cookieToken != null -> {
                TvConnector.connectedIp = cookieToken
                PrefsStore.instance!!.getSonyRegisteredTokens().let {
                    val json = it.toMutableMap()
                    json[cookieNickname] = clientId
                    PrefsStore.instance!!.putPref(JSONObject(json as Map<*, *>).toString(), "sony_registered_id")
                }
                callback?.invoke(true, null)
            }
            // A 401 gives code "1001" unless nickName is one of two fixed values, and those share
            // "1002" with every other outcome.
            registerResponse?.code() == 401 && nickName != "xxxx" && nickName != "yyyy" -> {
                callback?.invoke(false, Throwable("1001"))
            }
            else -> {
                callback?.invoke(false, Throwable("1002"))
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        callback?.invoke(false, e)
    }
}
