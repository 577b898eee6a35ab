package app.connection

/** MainActivity's pending mirror session: [connected] once the TV side is ready to receive the stream. */
class ConnectionState {
    @JvmField
    var connected: Boolean = false
}
