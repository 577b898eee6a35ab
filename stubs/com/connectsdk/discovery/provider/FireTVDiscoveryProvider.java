// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
package com.connectsdk.discovery.provider;

import android.content.Context;

import com.connectsdk.discovery.DiscoveryProvider;

public class FireTVDiscoveryProvider implements DiscoveryProvider {
    public FireTVDiscoveryProvider(Context context) {
    }
}
