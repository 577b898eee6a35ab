// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
// The classes the app passes to DiscoveryManager.registerDeviceService; DiscoveryManager.start() starts
// one of each, which hands the services it finds to DiscoveryManager.serviceFound until stop().
package com.connectsdk.discovery;

public interface DiscoveryProvider {
    void start(DiscoveryManager manager);

    void stop();
}
