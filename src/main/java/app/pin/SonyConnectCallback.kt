package app.pin

import android.content.Context
import com.connectsdk.device.ConnectableDevice

class SonyConnectCallback(
    private val context: Context,
    private val device: ConnectableDevice,
    private val callback: (Boolean, Throwable?) -> Unit
) : (Boolean, Throwable?) -> Unit {
    /**
     * A failure reconnects with the wrapped callback, so a second failure is passed on and not
     * retried again.
     */
    override fun invoke(success: Boolean, throwable: Throwable?) {
        if (success) {
            callback.invoke(success, throwable)
        } else {
            TvConnector.connect(context, device, callback)
        }
    }
}
