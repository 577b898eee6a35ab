package app.stream.server

/**
 * Paths of the stream server. ListenerHandler casts http://<ip>:<server_port>/stream.mjpeg.
 */
class StreamConfig(
    val streamAddress: String = "/stream.mjpeg",
    val jpegFallbackAddress: String = "/stream.jpeg",
)
