// Stand-in for the forked Anymote library's RemoteConfig (what the phone tells the Android TV about itself).
package com.google.anymote.common;

public final class RemoteConfig {
    public final String model, vendor, osRelease, packageName, appVersion;
    public final int mode;

    public RemoteConfig(String model, String vendor, int mode, String osRelease, String packageName, String appVersion) {
        this.model = model;
        this.vendor = vendor;
        this.mode = mode;
        this.osRelease = osRelease;
        this.packageName = packageName;
        this.appVersion = appVersion;
    }
}
