package app.stream.server

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import java.util.concurrent.atomic.AtomicReference

/**
 * Answers the latest frame as one JPEG, for players that cannot read MJPEG.
 */
class JpegFallbackHandler(
    private val clients: ClientRegistry,
    private val lastJpeg: AtomicReference<ByteArray?>,
) {
    suspend fun handle(call: ApplicationCall) {
        val jpeg = lastJpeg.get()
        if (jpeg == null) call.respond(HttpStatusCode.NoContent)
        else call.respondBytes(jpeg, ContentType.Image.JPEG)
    }
}
