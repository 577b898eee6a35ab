package solmenia.app.tvremote.network

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/** Downloads an M3U playlist from its full address. */
interface IPTVService {
    @Streaming
    @GET
    fun downloadFile(@Url url: String): Single<Response<ResponseBody>>
}
