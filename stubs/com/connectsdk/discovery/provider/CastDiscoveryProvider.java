// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
// Google Cast's discovery (Play services' media router) is not rebuilt: it finds nothing; Cast devices come in through DiscoveryManager.addDevice.
package com.connectsdk.discovery.provider;

import android.content.Context;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryProvider;

public class CastDiscoveryProvider implements DiscoveryProvider {
    public CastDiscoveryProvider(Context context) {
    }

    @Override
    public void start(DiscoveryManager manager) {
    }

    @Override
    public void stop() {
    }
}
