package devices

import com.connectsdk.device.ConnectableDevice

/** Which mirror path the mirror screen offers a device (built on rc.DeviceTypeChecks). */
object DeviceTypeChecks {
    /** Roku: mirrors through the app's Roku channel. */
    @JvmStatic
    fun isMirrorSupported(device: ConnectableDevice): Boolean = rc.DeviceTypeChecks.isAirPlayDevice(device)

    /** Fire TV, Android TV and LG TVs open the phone's stream themselves (direct mode). */
    @JvmStatic
    fun isTvDevice(device: ConnectableDevice): Boolean = rc.DeviceTypeChecks.isNetCastDevice(device) ||
        rc.DeviceTypeChecks.isAndroidTvDevice(device) || rc.DeviceTypeChecks.isWebOsDevice(device)
}
