package app.tvremote.media

import okhttp3.ResponseBody
import retrofit2.Response

class ResponseBodyParser(private val response: Response<ResponseBody>) {
    /**
     * Returns an empty list when the body is missing or reading it throws.
     */
    suspend fun parse(): ArrayList<String> {
        var entries = ArrayList<String>()
        if (response.body() != null) {
            try {
                val stream = response.body()!!.byteStream()
                entries = com.bumptech.glide.e_2.y(stream)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return entries
    }
}
