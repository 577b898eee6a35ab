package sender;

/**
 * Remote status sent while the Remote tab shows (StatusPollTask, every tick): how many keys were
 * pressed and which layout is selected. The latest pair is kept for the connected TV's client.
 */
public final class KeyCodeSender {
    public static volatile boolean connected;
    public static volatile int pressCount;
    public static volatile int selectedLayout;

    private KeyCodeSender() {
    }

    public static void sendStatus(int pressCount, int selectedLayout) {
        KeyCodeSender.pressCount = pressCount;
        KeyCodeSender.selectedLayout = selectedLayout;
    }

    /** The text input of a connected LG webOS TV; null for any other TV. */
    private static com.connectsdk.service.capability.TextInputControl webOsText() {
        com.connectsdk.device.ConnectableDevice device = app.cast.CastSession.device;
        return device == null || !rc.DeviceTypeChecks.isDialDevice(device) ? null
                : device.getCapability(com.connectsdk.service.capability.TextInputControl.class);
    }

    /** Types text into the focused field: LG webOS through TextInputControl, Samsung over ms.remote.control (SendInputString, Base64). */
    public static void sendText(String text) {
        if (webOsText() != null) {
            webOsText().sendText(text);
            return;
        }
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        params.put("Cmd", android.util.Base64.encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP));
        params.put("DataOfCmd", "base64");
        params.put("TypeOfRemote", "SendInputString");
        app.ads.KeyCodeSender.send(params, "ms.remote.control");
    }

    /** Deletes the last typed character: LG webOS through TextInputControl, Samsung by a remote key click. */
    public static void sendBackspace() {
        if (webOsText() != null) {
            webOsText().sendDelete();
            return;
        }
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        params.put("Cmd", "Click");
        params.put("DataOfCmd", "KEY_BACKSPACE");
        params.put("Option", "false");
        params.put("TypeOfRemote", "SendRemoteKey");
        app.ads.KeyCodeSender.send(params, "ms.remote.control");
    }
}
