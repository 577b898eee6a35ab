/*
 * Parses the body of a Retrofit response as an M3U playlist with M3uParser. It returns an empty
 * list when the body is null or parsing throws.
 */
package app.tvremote.media

import okhttp3.ResponseBody
import retrofit2.Response
import solmenia.app.tvremote.models.M3UItem

class ResponseBodyParser(private val response: Response<ResponseBody>) {
    suspend fun parse(): ArrayList<M3UItem> {
        var entries = ArrayList<M3UItem>()
        if (response.body() != null) {
            try {
                val stream = response.body()!!.byteStream()
                entries = M3uParser.parse(stream)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return entries
    }
}
