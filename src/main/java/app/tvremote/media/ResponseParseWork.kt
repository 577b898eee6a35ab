/*
 * Parses a playlist response on the IO dispatcher through ResponseBodyParser. Then, on the calling
 * dispatcher, it clears StatusViewModel's busy flag, passes the parsed items to getLoadingFlag,
 * and sets the error flag when none were parsed.
 */
package app.tvremote.media

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response

class ResponseParseWork(
    private val owner: StatusViewModel,
    private val response: Response<ResponseBody>
) {
    suspend fun run() {
        val devices = withContext(Dispatchers.IO) {
            val supernodesTask = ResponseBodyParser(response)
            supernodesTask.parse()
        }
        owner.getBusyFlag().setValue(false)
        owner.getLoadingFlag().setValue(devices)
        owner.getErrorFlag().setValue(devices.isEmpty())
    }
}
