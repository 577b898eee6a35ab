/*
 * Fetches the TV's application list with GetApplicationList on the IO dispatcher and parses the
 * body with Gson. The first group of apps is stored in TvConnector.pendingCommands, and the launch
 * URIs for three fixed titles are recorded before the list is passed to the callback. A non-200
 * code, a missing body, a missing client or any exception gives the callback an empty list.
 * FetchSonyAppsCoroutine wraps the same call as a suspend block that ignores its scope.
 */
package app.pin

import app.sony.api.GetApplicationList
import com.google.gson.Gson
import solmenia.app.tvremote.models.SonyApp
import solmenia.app.tvremote.models.SonyAppsData
import java.util.Locale
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun fetchSonyApps(
    clientId: String,
    nickName: String,
    callback: ((List<SonyApp>) -> Unit)?
) {
    try {
        // With a null client the response is null, so the else branch reports an empty list.
        val appListResponse = TvConnector.client?.run {
            withContext(Dispatchers.IO) {
                GetApplicationList(clientId, nickName, this@run).execute()
            }
        }

        val appsBody = appListResponse?.body() as String?

        if (appListResponse?.code() == 200 && appsBody != null) {
            val data = Gson().fromJson(appsBody, SonyAppsData::class.java)
            // An empty apps list makes first() throw, and the catch below then reports an empty
            // list.
            val appData = data.apps.first()
            TvConnector.pendingCommands = appData as MutableList<SonyApp>
            // Titles must match exactly after lowercasing with Locale.ROOT. A later duplicate
            // title overwrites an earlier URI.
            appData.forEach { app ->
                if (app.title.lowercase(Locale.ROOT) == "netflix") {
                    TvConnector.netflixActivity = app.uri
                }
                if (app.title.lowercase(Locale.ROOT) == "youtube") {
                    TvConnector.youtubeActivity = app.uri
                }
                if (app.title.lowercase(Locale.ROOT) == "prime video") {
                    TvConnector.primeVideoActivity = app.uri
                }
            }
            callback?.invoke(TvConnector.pendingCommands)
        } else {
            callback?.invoke(emptyList())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        callback?.invoke(emptyList())
    }
}

/**
 * fetchSonyApps as a coroutine block for Java callers (AppListViewModel launches it on a scope).
 * The last argument is the continuation slot of the compiled form; it is not used.
 */
class FetchSonyAppsCoroutine(
    private val clientId: String,
    private val nickName: String,
    private val callback: ((List<SonyApp>) -> Unit)?,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fetchSonyApps(clientId, nickName, callback)
}
