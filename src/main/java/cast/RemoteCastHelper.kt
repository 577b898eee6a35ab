package cast

import app.cast.CastSession
import com.connectsdk.device.ConnectableDevice

/** The mirror screen's view of the cast session: all state stays in app.cast.CastSession. */
object RemoteCastHelper {
    /** Mirror mode: 1 direct, 2 web, 3 miracast. */
    var retryCount: Int
        get() = CastSession.retryCount
        set(value) { CastSession.retryCount = value }

    val device: ConnectableDevice?
        get() = CastSession.device

    fun trackSamsung(): Boolean = CastSession.trackSamsung()
}
