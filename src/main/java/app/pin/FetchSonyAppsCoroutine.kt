package app.pin

import app.sony.api.GetApplicationList
import com.google.gson.Gson
import solmenia.app.tvremote.models.SonyApp
import solmenia.app.tvremote.models.SonyAppsData
import java.util.Locale
import kotlinx.coroutines.withContext
import rc.j0_2

suspend fun fetchSonyApps(
    clientId: String,
    nickName: String,
    callback: ((List<SonyApp>) -> Unit)?
) {
    try {
        val appListResponse = TvConnector.client?.run {
            withContext(j0_2.c) {
                GetApplicationList(clientId, nickName, this@run)
            }
        }

        // The body is cast to String; any other body type throws and ends in an empty list.
        val appsBody = appListResponse?.body() as String?

        if (appListResponse?.code() == 200 && appsBody != null) {
            val data = Gson().fromJson(appsBody, SonyAppsData::class.java)
            // Only the first entry of apps is used; an empty apps list throws and ends in an empty
            // list.
            val appData = data.apps.first()
            TvConnector.pendingCommands = appData as MutableList<SonyApp>
            appData.forEach { app ->
                if (app.title.toLowerCase(Locale.ROOT) == "netflix") {
                    TvConnector.netflixActivity = app.uri
                }
                if (app.title.toLowerCase(Locale.ROOT) == "youtube") {
                    TvConnector.youtubeActivity = app.uri
                }
                if (app.title.toLowerCase(Locale.ROOT) == "prime video") {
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
