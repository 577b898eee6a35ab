// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
package com.connectsdk.service;

import com.connectsdk.service.capability.Launcher;

public class DIALService extends DeviceService implements Launcher {
    public static final String ID = "DIAL";

    @Override
    public String getServiceName() {
        return ID;
    }
}
