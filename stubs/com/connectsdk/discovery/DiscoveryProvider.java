// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
// Marks the classes the app passes to DiscoveryManager.registerDeviceService; they search nothing.
package com.connectsdk.discovery;

public interface DiscoveryProvider {
}
