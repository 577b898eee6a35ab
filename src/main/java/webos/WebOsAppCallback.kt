package webos

import com.connectsdk.service.WebOSTVService
import com.connectsdk.service.command.ServiceCommandError
import org.json.JSONArray
import solmenia.app.tvremote.models.LGApp
import x4.KeyCodeSender

/**
 * Receives an LG webOS TV's launch points (JSON objects with id, title and icon), keeps them as
 * [LGApp]s in KeyCodeSender.items and hands them to [callback]. An error gives an empty list.
 */
class WebOsAppCallback(private val callback: (List<Any>) -> Unit) : WebOSTVService.LaunchPointsListener {
    override fun onSuccess(launchPoints: JSONArray?) {
        val apps = ArrayList<Any>()
        if (launchPoints != null) {
            for (index in 0 until launchPoints.length()) {
                val point = launchPoints.optJSONObject(index) ?: continue
                apps.add(LGApp(point.optString("id"), point.optString("title"), point.optString("icon").ifEmpty { null }))
            }
        }
        KeyCodeSender.items = apps
        callback(apps)
    }

    override fun onError(error: ServiceCommandError?) {
        callback(emptyList())
    }
}
