package s4;

/**
 * Keys the remote sends to a Fire TV as "input keyevent <code>" over its ADB shell; code is the
 * Android KeyEvent code.
 */
public enum AdbKeyCode {
    ENTER(66),
    UP(19),
    DOWN(20),
    LEFT(21),
    RIGHT(22),
    BACKSPACE(67);

    public final int code;

    AdbKeyCode(int code) {
        this.code = code;
    }
}
