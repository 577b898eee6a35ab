// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
package com.connectsdk.service;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;

public class CastService extends DeviceService implements MediaControl, MediaPlayer, VolumeControl {
    public static final String ID = "Chromecast";

    @Override
    public String getServiceName() {
        return ID;
    }
}
