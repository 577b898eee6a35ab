// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
// Amazon's Fling discovery is not rebuilt: it finds nothing. Fire TVs are found by SSDP, as DIAL devices whose description names Amazon.
package com.connectsdk.discovery.provider;

import android.content.Context;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryProvider;

public class FireTVDiscoveryProvider implements DiscoveryProvider {
    public FireTVDiscoveryProvider(Context context) {
    }

    @Override
    public void start(DiscoveryManager manager) {
    }

    @Override
    public void stop() {
    }
}
