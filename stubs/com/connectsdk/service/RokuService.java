// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
package com.connectsdk.service;

import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.TextInputControl;

public class RokuService extends DeviceService implements KeyControl, Launcher, MediaControl, MediaPlayer, TextInputControl {
    public static final String ID = "Roku";

    @Override
    public String getServiceName() {
        return ID;
    }
}
