package app.remote.handlers;

import com.google.anymote.RemoteProto;

import keys.StreamingApp;

// Ordinal lookup tables for enum switches
public abstract class RemoteKeySwitchMap {
    public static final int[] $SwitchMap$s4$b_2;

    static {
        // Each table maps an enum ordinal to a 1-based switch case. Any ordinal not listed stays 0
        // and falls to the default branch.
        // library internals moved to RemoteKeySwitchMapLibraryInternals.java, left out of the build, see README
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
    }
}
