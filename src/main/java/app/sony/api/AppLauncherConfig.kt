/*
 * Declares the Bravia endpoints as suspend calls taking caller-built headers and a raw string
 * body, built into one Retrofit service per base URL.
 */
package app.sony.api

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** Retrofit client for one Sony Bravia TV's IP control REST API; baseUrl is "http://<the TV's address>/". */
class AppLauncherConfig(baseUrl: String) {

    interface Service {
        @POST("sony/accessControl")
        suspend fun register(@HeaderMap headers: Map<String, String>, @Body body: String): Response<String>

        /**
         * getApps, launchApp and sendText post to the same path, so only the body the caller
         * passes tells them apart.
         */
        @POST("sony/appControl")
        suspend fun getApps(@HeaderMap headers: Map<String, String>, @Body body: String): Response<String>

        @POST("sony/appControl")
        suspend fun launchApp(@HeaderMap headers: Map<String, String>, @Body body: String): Response<String>

        @POST("sony/appControl")
        suspend fun sendText(@HeaderMap headers: Map<String, String>, @Body body: String): Response<String>

        @POST("sony/IRCC")
        suspend fun sendCommand(@HeaderMap headers: Map<String, String>, @Body body: String): Response<String>
    }

    /**
     * The scalars converter sends and returns plain text; a Response result carries HTTP error
     * codes instead of throwing them.
     */
    val service: Service = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()
        .create(Service::class.java)
}
