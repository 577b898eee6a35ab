// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
// A service of the app's Connect SDK fork; the app only registers it for discovery.
package com.connectsdk.service;

public class NewAndroidService extends DeviceService {
    public static final String ID = "NewAndroidTV";

    @Override
    public String getServiceName() {
        return ID;
    }
}
