package rc;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.WebOSTVService;

import java.util.Locale;

/**
 * Which platform a discovered device is, from the Connect SDK services it offers. The names come from
 * CastSession and do not say the brand: isAirPlayDevice is Roku, isNetCastDevice is Fire TV and
 * isDialDevice is LG webOS (their branches in CastSession.disconnect tear down those platforms).
 */
public final class DeviceTypeChecks {
    private DeviceTypeChecks() {
    }

    private static boolean hasService(ConnectableDevice device, String name) {
        String names = device.getConnectedServiceNames();
        return names != null && names.toLowerCase(Locale.ROOT).contains(name);
    }

    public static String getManufacturer(ConnectableDevice device) {
        return device.getManufacturer();
    }

    /** Roku (ECP). */
    public static boolean isAirPlayDevice(ConnectableDevice device) {
        return hasService(device, "roku");
    }

    /**
     * Fire TV: a device of the Fire TV service, or an Amazon device that the other services found (its DIAL
     * description names the manufacturer). The device picker lists only the latter; the app drives both
     * over ADB.
     */
    public static boolean isNetCastDevice(ConnectableDevice device) {
        String manufacturer = device.getManufacturer();
        return hasService(device, "firetv") || manufacturer != null && manufacturer.toLowerCase(Locale.ROOT).contains("amazon");
    }

    /** LG webOS, driven through WebOSTVService. */
    public static boolean isDialDevice(ConnectableDevice device) {
        return device.getCapability(WebOSTVService.class) != null;
    }

    /** Any LG TV by service name: webOS or the older NetCast. */
    public static boolean isWebOsDevice(ConnectableDevice device) {
        return hasService(device, "webos") || hasService(device, "netcast");
    }

    /** Android TV / Google TV remote service. */
    public static boolean isAndroidTvDevice(ConnectableDevice device) {
        return hasService(device, "androidtv");
    }

    /** Sony Bravia (IRCC with a PIN), told apart by its manufacturer as MainActivity does. */
    public static boolean isSonyDevice(ConnectableDevice device) {
        String manufacturer = device.getManufacturer();
        return manufacturer != null && manufacturer.toLowerCase(Locale.ROOT).contains("sony");
    }

    /** Roku: typed text and keys go to its ECP as commands (TextInputWatcher). */
    public static boolean isCommandDevice(ConnectableDevice device) {
        return isAirPlayDevice(device);
    }

    /** Fire TV: typed text goes through its ADB shell (TextInputWatcher). */
    public static boolean isFireTvDevice(ConnectableDevice device) {
        return isNetCastDevice(device);
    }

    /**
     * Samsung Tizen, whose typed text goes over its remote-control websocket, and LG webOS, whose text goes
     * through Connect SDK's TextInputControl (TextInputWatcher, sender.KeyCodeSender).
     */
    public static boolean isKeyCodeDevice(ConnectableDevice device) {
        String manufacturer = device.getManufacturer();
        return isDialDevice(device) || manufacturer != null && manufacturer.toLowerCase(Locale.ROOT).contains("samsung");
    }
}
