// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
package com.connectsdk.discovery.provider;

import android.content.Context;

import com.connectsdk.discovery.DiscoveryProvider;

public class SSDPDiscoveryProvider implements DiscoveryProvider {
    public SSDPDiscoveryProvider(Context context) {
    }
}
