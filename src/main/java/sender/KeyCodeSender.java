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

    /** Types text into the Samsung TV's focused field (ms.remote.control SendInputString, Base64). */
    public static void sendText(String text) {
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        params.put("Cmd", android.util.Base64.encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP));
        params.put("DataOfCmd", "base64");
        params.put("TypeOfRemote", "SendInputString");
        app.ads.KeyCodeSender.send(params, "ms.remote.control");
    }

    /** Deletes the last typed character on the Samsung TV (a remote key click). */
    public static void sendBackspace() {
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        params.put("Cmd", "Click");
        params.put("DataOfCmd", "KEY_BACKSPACE");
        params.put("Option", "false");
        params.put("TypeOfRemote", "SendRemoteKey");
        app.ads.KeyCodeSender.send(params, "ms.remote.control");
    }
}
