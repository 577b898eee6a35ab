/*
 * Builds the GarraliaService that every task in this package calls for the TV at baseUrl.
 */
package network.garralia.tasks

import c3.AllowAllTrustManager
import okhttp3.OkHttpClient
import solmenia.app.tvremote.network.garralia.GarraliaService
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class GarraliaClient(baseUrl: String) {
    val service: GarraliaService

    init {
        // the TV serves a self-signed certificate on the local network
        val trustAllCerts = arrayOf<TrustManager>(AllowAllTrustManager())
        // The context is initialised with the single trust manager. OkHttp also needs that same
        // manager as an X509TrustManager, so its first entry is cast.
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustAllCerts, null)
        val sslSocketFactory = sslContext.socketFactory
        val builder = OkHttpClient.Builder()
        // With five-minute connect, write and read timeouts, a TV that stays silent can hold a
        // request for up to five minutes in each phase.
        builder.connectTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
                .hostnameVerifier(TvHostnameVerifier())
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        service = retrofit.create(GarraliaService::class.java)
    }
}
