// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
package com.connectsdk.discovery.provider;

import android.content.Context;

import com.connectsdk.discovery.DiscoveryProvider;

public class CastDiscoveryProvider implements DiscoveryProvider {
    public CastDiscoveryProvider(Context context) {
    }
}
