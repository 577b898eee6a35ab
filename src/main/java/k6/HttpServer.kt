package k6

import app.stream.server.ClientCleanupLoop
import app.stream.server.ClientRegistry
import app.stream.server.StreamConfig
import app.stream.server.StreamRouteInstaller
import android.content.Intent
import android.graphics.Bitmap
import capture.ScreenFrames
import java.io.ByteArrayOutputStream
import io.ktor.http.ContentType
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.routing.routing
import j5.ServerListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import mirror.MirrorStatus
import solmenia.app.tvremote.services.AppService
import java.util.concurrent.atomic.AtomicReference

/**
 * AppService's local HTTP server: an index page at "/", the MJPEG stream at
 * StreamConfig.streamAddress and the latest frame alone at StreamConfig.jpegFallbackAddress.
 * It listens on all interfaces from construction until stop().
 */
class HttpServer(
    private val service: AppService,
    port: Int,
    private val listener: ServerListener,
) {
    /** JPEG frames of the screen capture; every stream client gets each one. */
    val frames = MutableSharedFlow<ByteArray>(0, 1, BufferOverflow.DROP_OLDEST)

    /** The latest frame: sent first to a new client and served at the fallback address. */
    val lastJpeg = AtomicReference<ByteArray?>(null)

    val config = StreamConfig()
    val clients = ClientRegistry()

    /** The receiver named by the last ExtraEvent, until a FlushEvent. */
    var receiverUrl: String? = null

    private var captureWanted = false

    /** The screen capture the consent started (startCapture), until CloseEvent or stop(). */
    private var capture: ScreenFrames? = null

    private val engine = embeddedServer(CIO, port = port) {
        val crlf = "\r\n".toByteArray()
        // Each frame's byte length follows this header, then a blank line and the JPEG bytes.
        val jpegHeader = "Content-Type: image/jpeg\r\nContent-Length: ".toByteArray()
        val boundary = String(CharArray(20) { "0123456789abcdefghijklmnopqrstuvwxyz".random() })
        val contentType = ContentType.parse("multipart/x-mixed-replace; boundary=$boundary")
        routing {
            StreamRouteInstaller(
                config, clients, contentType, frames, "--$boundary\r\n".toByteArray(),
                lastJpeg, jpegHeader, crlf, 1
            ).invoke(this)
        }
    }.start(wait = false)

    init {
        service.scope.launch { ClientCleanupLoop(this, clients).run() }
        service.scope.launch(Dispatchers.Default) {
            frames.collect { frame ->
                // The first frame turns a wanted stream into a running one.
                if (lastJpeg.getAndSet(frame) == null) service.scope.launch { publish() }
            }
        }
    }

    /**
     * Handles the event on the service's main scope after delayMs. Returns the job, or null when
     * the service scope has ended.
     */
    fun send(event: Any, delayMs: Long): Any? {
        val job = service.scope.launch {
            delay(delayMs)
            handle(event)
        }
        return if (job.isCancelled) null else job
    }

    fun stop() {
        capture?.stop()
        engine.stop(100L, 500L)
    }

    /**
     * The screen-capture consent was given ([data], AppService's "EXTRA_PROJECTION_DATA"): each
     * captured screen is encoded as a JPEG into [frames].
     */
    fun startCapture(data: Intent) {
        capture?.stop()
        capture = ScreenFrames(service, data) { bitmap ->
            val jpeg = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpeg)
            frames.tryEmit(jpeg.toByteArray())
        }.also { it.start() }
    }

    private fun handle(event: Any) {
        when (event) {
            DialogEvent -> captureWanted = true
            FlushEvent -> receiverUrl = null
            CloseEvent -> {
                captureWanted = false
                capture?.stop()
                lastJpeg.set(null)
            }
            is ExtraEvent -> receiverUrl = event.url
        }
        // RefreshEvent and ResumeEvent only publish.
        publish()
    }

    private fun publish() {
        val hasFrame = lastJpeg.get() != null
        listener(MirrorStatus(isStreaming = captureWanted && hasFrame, needsCapture = captureWanted && !hasFrame))
    }
}
