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
}
