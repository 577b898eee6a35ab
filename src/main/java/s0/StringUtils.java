package s0;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * String helpers the compiled code shares: the first min(max, len) characters of an event name
 * (Firebase caps names at 40), and a lower-case copy in the default locale. msg is the text the
 * null check reports.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String truncate(int max, int len, String s, int start, String msg) {
        String result = s.substring(start, Math.min(max, len));
        Intrinsics.checkNotNullExpressionValue(result, msg);
        return result;
    }

    public static String toLowerCase(String tag, String s, String msg) {
        String result = s.toLowerCase(Locale.getDefault());
        Intrinsics.checkNotNullExpressionValue(result, msg);
        return result;
    }
}
