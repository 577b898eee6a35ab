/*
 * Streams JPEG frames to one HTTP client as multipart parts and tracks that client in the shared
 * registry. The cached last frame goes first so a picture shows at once, then every new frame from
 * the flow; when writing stops, the client is marked disconnected with a hold deadline. Byte
 * counts and disconnect fields change under the client's lock.
 */
package app.stream.server

import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeFully
import kotlinx.coroutines.flow.SharedFlow
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicReference

/**
 * One client's MJPEG response: registers the client, then writes the latest frame and every
 * following one as a multipart part until the connection fails.
 */
class StreamHandler(
    override val contentType: ContentType,
    private val frames: SharedFlow<ByteArray>,
    private val clients: ClientRegistry,
    private val clientId: Long,
    private val peer: InetSocketAddress?,
    private val host: String,
    private val boundary: ByteArray,
    private val lastJpeg: AtomicReference<ByteArray?>,
    private val jpegHeader: ByteArray,
    private val crlf: ByteArray,
) : OutgoingContent.WriteChannelContent() {

    override suspend fun writeTo(channel: ByteWriteChannel) {
        val client = ConnectedClient(clientId, peer, host)
        clients.clients[clientId] = client
        try {
            lastJpeg.get()?.let { writePart(channel, client, it) }
            // SharedFlow.collect never completes, so this ends only when a write throws or the
            // call is cancelled.
            frames.collect { writePart(channel, client, it) }
        } finally {
            // ClientCleanupLoop drops the client once the hold time has passed.
            synchronized(client) {
                client.isDisconnected = true
                client.holdUntil = System.currentTimeMillis() + HOLD_MILLIS
            }
        }
    }

    private suspend fun writePart(channel: ByteWriteChannel, client: ConnectedClient, jpeg: ByteArray) {
        val length = jpeg.size.toString().toByteArray()
        channel.writeFully(boundary)
        channel.writeFully(jpegHeader)
        channel.writeFully(length)
        channel.writeFully(crlf)
        channel.writeFully(crlf)
        channel.writeFully(jpeg)
        channel.writeFully(crlf)
        channel.flush()
        // Matches the writes above, three CRLFs included: boundary 12, header 40, the digits
        // "48213" (5), CRLF 2 and a 48213-byte frame give 48276.
        val sent = boundary.size + jpegHeader.size + length.size + 3 * crlf.size + jpeg.size
        synchronized(client) { client.sendBytes += sent }
    }

    companion object {
        const val HOLD_MILLIS = 5000L
    }
}
