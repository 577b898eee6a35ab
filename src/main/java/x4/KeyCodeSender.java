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
}
