/*
 * Table that maps each ConnectSDK pairing type's ordinal to a switch case number: FIRST_SCREEN to
 * 1, PIN_CODE to 2, MIXED to 3 and NONE to 4.
 */
package app.remote.handlers;

import com.connectsdk.service.DeviceService;

// Ordinal lookup table for switches on the pairing type
public abstract class PairingTypeSwitchMap {
    public static final int[] $SwitchMap$com$connectsdk$service$DeviceService$PairingType;

    static {
        // The array is sized to the enum's constant count at run time, so any ordinal not set
        // stays 0. A missing constant raises NoSuchFieldError, which is caught so the remaining
        // entries still load.
        int[] pairingTypes = new int[DeviceService.PairingType.values().length];
        try {
            pairingTypes[DeviceService.PairingType.FIRST_SCREEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pairingTypes[DeviceService.PairingType.PIN_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pairingTypes[DeviceService.PairingType.MIXED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            pairingTypes[DeviceService.PairingType.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$connectsdk$service$DeviceService$PairingType = pairingTypes;
    }
}
