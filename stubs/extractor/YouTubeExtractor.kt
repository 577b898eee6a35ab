// Stand-in for the YouTube stream extractor that the first commit leaves out (no extractor library is
// served): it asks YouTube's player endpoint (youtubei/v1/player) for the video's streaming data and
// takes the progressive MP4 format (video with sound) of the greatest height, as an extractor would.
// The endpoint is the one the system property google.api.url names (standin.GoogleApis), else YouTube's.
package extractor

import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object YouTubeExtractor {
    /** The stream URL of the video, or null when it cannot be played or the request fails. */
    @JvmStatic
    fun streamUrl(videoId: String?): String? {
        videoId ?: return null
        return try {
            val connection = URL(System.getProperty("google.api.url", "https://www.youtube.com/") + "youtubei/v1/player")
                .openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            val client = JSONObject().put("clientName", "ANDROID").put("clientVersion", "19.09.37")
            val body = JSONObject().put("videoId", videoId).put("context", JSONObject().put("client", client))
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            val player = JSONObject(connection.inputStream.use { String(it.readBytes()) })
            if (player.optJSONObject("playabilityStatus")?.optString("status") != "OK") return null
            val formats = player.optJSONObject("streamingData")?.optJSONArray("formats") ?: return null
            (0 until formats.length()).map { formats.getJSONObject(it) }
                .filter { it.optString("mimeType").startsWith("video/mp4") && it.has("url") }
                .maxByOrNull { it.optInt("height") }?.getString("url")
        } catch (e: IOException) {
            null
        } catch (e: JSONException) {
            null
        }
    }
}
