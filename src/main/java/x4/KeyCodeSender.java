package x4;

import java.util.Collections;
import java.util.List;

/**
 * LG webOS session state that CastSession.disconnect resets: whether the TV is connected and the
 * apps it listed.
 */
public final class KeyCodeSender {
    public static boolean connected;
    public static List<?> items = Collections.emptyList();

    private KeyCodeSender() {
    }

    /** Opens a webOS app (Apps tab) on the connected LG TV through its Launcher capability. */
    public static void launch(String appId) {
        com.connectsdk.device.ConnectableDevice device = app.cast.CastSession.device;
        com.connectsdk.service.capability.Launcher launcher =
                device == null ? null : device.getCapability(com.connectsdk.service.capability.Launcher.class);
        if (launcher != null) {
            launcher.launchApp(appId, null);
        }
    }
}
