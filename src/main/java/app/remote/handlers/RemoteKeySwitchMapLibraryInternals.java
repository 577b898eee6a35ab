/*
 * On first initialization of the class, builds six int arrays sized to the value counts of library
 * enums and RemoteKey, and writes case numbers 1 to n at fixed indices. Each write has its own
 * try, so a NoSuchFieldError skips only that entry and the rest still run.
 */
package app.remote.handlers;

// Switch tables R8 merged into RemoteKeySwitchMap for enums that are not the app's (unboxed library
// enums); each fills a local array nothing reads. Moved verbatim from RemoteKeySwitchMap.java, left out of the build,
// see README.

import enums.UnboxedEnums;
import keys.RemoteKey;
import text.StringUtils;

/**
 * The class has no other members, so all its work happens once, when the class is first
 * initialized.
 */
public abstract class RemoteKeySwitchMap {
    static {
        // The write at index 4 needs at least five values; a shorter array throws
        // ArrayIndexOutOfBoundsException, which these catch blocks do not cover.
        int[] fiveValueMap = new int[UnboxedEnums.values(5).length];
        try {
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
        // Indices 40 to 42 need an array of at least 43 values.
        int[] secondValuesMap = new int[StringUtils._values$2().length];
        try {
            secondValuesMap[40] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            secondValuesMap[41] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            secondValuesMap[42] = 3;
        } catch (NoSuchFieldError e) {}
        // Indices 29 to 33 need at least 34 RemoteKey values.
        int[] remoteKeyMap = new int[RemoteKey.values().length];
        try {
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
        // Like the first array, but with three writes, so three values are enough.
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
