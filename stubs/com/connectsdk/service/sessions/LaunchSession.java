// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
package com.connectsdk.service.sessions;

import com.connectsdk.core.Util;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;

public class LaunchSession {
    private String appId;
    private DeviceService service;

    public static LaunchSession launchSessionForAppId(String appId) {
        LaunchSession session = new LaunchSession();
        session.appId = appId;
        return session;
    }

    public String getAppId() {
        return appId;
    }

    public DeviceService getService() {
        return service;
    }

    public void setService(DeviceService service) {
        this.service = service;
    }

    // Asks the service that launched this session to close it.
    public void close(ResponseListener<Object> listener) {
        if (service != null) {
            service.closeApp(this, listener);
        } else {
            Util.postSuccess(listener, null);
        }
    }
}
