/*
 * Each call returns an RxJava Single that emits one Gson-parsed answer or an error. Paths are
 * relative, so the Photos call and the others need services built on their own base URLs.
 */
package solmenia.app.tvremote.network

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import solmenia.app.tvremote.models.GGImageList
import solmenia.app.tvremote.models.GGPhotoList
import solmenia.app.tvremote.models.GGToken

/**
 * Google endpoints read through Retrofit: the OAuth token exchange and Custom Search (base
 * https://www.googleapis.com/), and the Photos library list (base https://photoslibrary.googleapis.com/).
 */
interface GoogleApiService {

    /**
     * Retrofit leaves out a null pageToken, so the first page is read. Pass the previous page's
     * nextPageToken to read the next page.
     */
    @GET("v1/mediaItems")
    fun listMedia(@Query("pageToken") pageToken: String?): Single<GGPhotoList>

    /**
     * Sent as a form-encoded body to exchange an authorization code for a GGToken.
     */
    @FormUrlEncoded
    @POST("oauth2/v4/token")
    fun token(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code") code: String
    ): Single<GGToken>

    /**
     * num and start page through the results. The answer's items default to empty when nothing
     * matches.
     */
    @GET("customsearch/v1")
    fun searchImages(
        @Query("key") key: String,
        @Query("cx") cx: String,
        @Query("q") query: String,
        @Query("num") num: Int,
        @Query("start") start: Int,
        @Query("searchType") searchType: String
    ): Single<GGImageList>
}
