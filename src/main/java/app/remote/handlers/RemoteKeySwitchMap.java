package app.remote.handlers;

import com.google.anymote.RemoteProto;

import enums.UnboxedEnums;
import keys.RemoteKey;
import keys.StreamingApp;
import text.StringUtils;

// Ordinal lookup tables for enum switches
public abstract class RemoteKeySwitchMap {
    public static final int[] $SwitchMap$s4$b_2;

    static {
        // Each table maps an enum ordinal to a 1-based switch case. Any ordinal not listed stays 0
        // and falls to the default branch.
        int[] fiveValueMap = new int[UnboxedEnums.values(5).length];
        try {
            // Catching NoSuchFieldError keeps class setup going if a constant is absent at
            // runtime. That slot then stays 0.
            fiveValueMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fiveValueMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fiveValueMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            fiveValueMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            fiveValueMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        int[] secondValuesMap = new int[StringUtils._values$2().length];
        try {
            // Fixed indices 40 to 42 require at least 43 values. A shorter array throws
            // ArrayIndexOutOfBoundsException, which is not caught and fails class initialization.
            secondValuesMap[40] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            secondValuesMap[41] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            secondValuesMap[42] = 3;
        } catch (NoSuchFieldError e) {}
        int[] remoteKeyMap = new int[RemoteKey.values().length];
        try {
            // RemoteKey ordinals 29 to 33 map to cases 1 to 5. Reordering RemoteKey changes which
            // keys these hit.
            remoteKeyMap[29] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            remoteKeyMap[30] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            remoteKeyMap[31] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            remoteKeyMap[32] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            remoteKeyMap[33] = 5;
        } catch (NoSuchFieldError e) {}
        int[] firstValuesMap = new int[StringUtils._values$1().length];
        try {
            firstValuesMap[40] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            firstValuesMap[41] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            firstValuesMap[42] = 3;
        } catch (NoSuchFieldError e) {}
        int[] thirdValuesMap = new int[StringUtils._values$3().length];
        try {
            thirdValuesMap[40] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            thirdValuesMap[41] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            thirdValuesMap[42] = 3;
        } catch (NoSuchFieldError e) {}
        int[] streamingAppMap = new int[StreamingApp.values().length];
        try {
            streamingAppMap[StreamingApp.NETFLIX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            streamingAppMap[StreamingApp.YOUTUBE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            streamingAppMap[StreamingApp.APPLETV.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        int[] remoteKeyCodeMap = new int[RemoteProto.RemoteKeyCode.values().length];
        try {
            remoteKeyCodeMap[RemoteProto.RemoteKeyCode.KEYCODE_NETFLIX_APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            remoteKeyCodeMap[RemoteProto.RemoteKeyCode.KEYCODE_YOUTUBE_APP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            remoteKeyCodeMap[RemoteProto.RemoteKeyCode.KEYCODE_PRIMEVIDEO_APP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Only this table is exposed. KEYCODE_NETFLIX_APP maps to 1, KEYCODE_YOUTUBE_APP to 2,
        // KEYCODE_PRIMEVIDEO_APP to 3, and every other code to 0.
        $SwitchMap$s4$b_2 = remoteKeyCodeMap;
        int[] sixValueMap = new int[UnboxedEnums.values(6).length];
        try {
            sixValueMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sixValueMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sixValueMap[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
