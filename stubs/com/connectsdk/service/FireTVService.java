// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
package com.connectsdk.service;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;

public class FireTVService extends DeviceService implements MediaControl, MediaPlayer {
    public static final String ID = "FireTV";

    @Override
    public String getServiceName() {
        return ID;
    }
}
