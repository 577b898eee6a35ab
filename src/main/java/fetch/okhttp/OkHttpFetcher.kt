/*
 * Fetches a Glide image URL through an OkHttp call factory and hands Glide the response body as an
 * InputStream. loadData copies the URL's headers into the request, stores Glide's callback and
 * enqueues the call with this object as the OkHttp callback. onResponse or onFailure later reports
 * to that stored callback on OkHttp's thread. After using the data, cleanup closes the stream and
 * body and drops the callback. cancel can abort the enqueued call.
 */
package fetch.okhttp

import android.util.Log
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.ContentLengthInputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class OkHttpFetcher(
    private val client: Call.Factory,
    private val url: GlideUrl
) : DataFetcher<InputStream>, Callback {
    private var stream: InputStream? = null
    private var responseBody: ResponseBody? = null
    private var callback: DataFetcher.DataCallback<in InputStream>? = null
    /**
     * Volatile so that a cancel on another thread sees the call assigned in loadData.
     */
    @Volatile
    private var call: Call? = null


    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in InputStream>
    ) {
        val requestBuilder = Request.Builder().url(url.toStringUrl())
        for ((key, value ) in url.headers) {
            requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()
        // Stored before enqueue because the response callbacks may run on another thread as soon
        // as the call is enqueued.
        this.callback = callback
        call = client.newCall(request)
        call!!.enqueue(this)
    }

    override fun onResponse(call: Call, response: Response) {
        responseBody = response.body

        if (response.isSuccessful) {
            val contentLength = responseBody!!.contentLength()
            stream = ContentLengthInputStream.obtain(responseBody!!.byteStream(), contentLength)
            callback!!.onDataReady(stream)
        } else {
            // Any non-2xx status, e.g. 404, is reported as an HttpException carrying the status
            // message and code.
            callback!!.onLoadFailed(HttpException(response.message, response.code, null))
        }
    }


    override fun cleanup() {
        try {
            stream?.close()
        } catch (e: IOException) {
            // Ignored
        }

        responseBody?.close()
        callback = null
    }

    override fun cancel() {
        call?.cancel()
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun onFailure(call: Call, e: IOException) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "OkHttp failed to obtain result", e)
        }

        callback!!.onLoadFailed(e)
    }

    companion object {
        private const val TAG = "OkHttpFetcher"
    }
}

// OkHttp 3 (the version the app ships) reads these through methods; OkHttp 4 made them properties.
private val Response.body: ResponseBody? get() = body()
private val Response.message: String get() = message()
private val Response.code: Int get() = code()
