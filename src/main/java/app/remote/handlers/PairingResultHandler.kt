package app.remote.handlers

import com.connectsdk.device.ConnectableDevice
import app.cast.CastSession as ConnectionManager
import solmenia.app.tvremote.ui.activities.MainActivity
import tv.remote.control.lg.R
import app.ads.UiHelpers

/**
 * Result callback for a device: kind 0 handles the connect result, kind 1 the pairing result.
 */
class PairingResultHandler private constructor(
    val kindIdx: Int,
    val mConnectableDevice: ConnectableDevice?,
    val activity: MainActivity
) : (Boolean, Throwable?) -> Unit {

    /**
     * Argument order picks the kind: device first gives kind 1 (pairing result), activity first
     * gives kind 0 (connect result).
     */
    constructor(mConnectableDevice: ConnectableDevice?, activity: MainActivity) : this(1, mConnectableDevice, activity)

    constructor(activity: MainActivity, mConnectableDevice: ConnectableDevice?) : this(0, mConnectableDevice, activity)

    override fun invoke(success: Boolean, error: Throwable?) {
        when (kindIdx) {
            0 -> {
                // The connect result is recorded whether or not it succeeded; only success goes on
                // to connect.
                ConnectionManager.connectSucceeded = success
                if (success) {
                    activity.connectDevice(mConnectableDevice)
                }
            }
            else -> {
                ConnectionManager.pairSucceeded = success
                // A dialog or the Android TV path is taken only when there is an error and
                // the device is a Sony. Otherwise the device connects on success, or whenever that is
                // false.
                if (error != null && rc.DeviceTypeChecks.isSonyDevice(mConnectableDevice)) {
                    val title: String
                    val message: String?
                    if (error.localizedMessage == "1001") {
                        title = activity.getString(R.string.wrong_pin)
                        // A wrong-PIN error shows only a title, with no message.
                        message = null
                    } else {
                        // Non-PIN errors skip the dialog and go to connectAndroidTv when isAndroidTvDevice
                        // holds.
                        if (rc.DeviceTypeChecks.isAndroidTvDevice(mConnectableDevice)) {
                            activity.connectAndroidTv(mConnectableDevice)
                            return
                        }
                        title = activity.getString(R.string.notice)
                        message = activity.getString(R.string.enable_renderer_function)
                    }
                    val btn = activity.getString(R.string.ok)
                    UiHelpers.showMessageDialog(activity, title, message, btn, null, 32)
                } else if (success || !rc.DeviceTypeChecks.isSonyDevice(mConnectableDevice)) {
                    activity.connectDevice(mConnectableDevice)
                }
            }
        }
    }
}
