/*
 * Each suspend call runs in the caller's coroutine, and HTTP or parse failures surface there as
 * exceptions. The pairing calls send JSON strings the caller builds. The key, launch and
 * input-list calls also take the caller's header map.
 */
package solmenia.app.tvremote.network.garralia

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.PUT
import solmenia.app.tvremote.network.garralia.response.ListOfInputsResponse
import solmenia.app.tvremote.network.garralia.response.PairingResponse

/** Vizio SmartCast REST API of one TV (HTTPS, base "https://<the TV's address>:7345/"). */
interface GarraliaService {
    /**
     * The answer's ITEM holds the challenge type and the pairing request token.
     */
    @Headers("Content-Type: application/json")
    @PUT("pairing/start")
    suspend fun startPairing(@Body body: String): PairingResponse

    /** Answers ITEM.AUTH_TOKEN when the PIN is right. */
    @Headers("Content-Type: application/json")
    @PUT("pairing/pair")
    suspend fun submitPIN(@Body body: String): PairingResponse

    /**
     * Returns the raw Response, so the caller reads the HTTP status and nothing needs parsing.
     */
    @Headers("Content-Type: application/json")
    @PUT("pairing/cancel")
    suspend fun cancelPairing(@Body body: String): Response<String>

    /**
     * The body is the caller's JSON key command, sent with the same headers as every later call.
     */
    @PUT("key_command/")
    suspend fun buttonPress(@HeaderMap headers: Map<String, String>, @Body body: String): Response<String>

    @PUT("app/launch")
    suspend fun launchApp(@HeaderMap headers: Map<String, String>, @Body body: String): Response<String>

    /**
     * Only the answer's STATUS is parsed, so this call checks the headers rather than reading
     * inputs.
     */
    @GET("menu_native/dynamic/tv_settings/devices/name_input")
    suspend fun listOfInputs(@HeaderMap headers: Map<String, String>): ListOfInputsResponse
}
