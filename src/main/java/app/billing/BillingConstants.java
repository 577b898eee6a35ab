/*
 * Reads the purchase license key string resource once, when the class first loads, and keeps it as
 * a constant.
 */
package app.billing;

import solmenia.app.tvremote.application.RemoteApplication;


import tv.remote.control.lg.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class BillingConstants {
    public static final String LICENSE_KEY;

    static {
        RemoteApplication remoteApplication = RemoteApplication.instance;
        // RemoteApplication.instance must already be set when LICENSE_KEY is first read, or the
        // static initializer fails and the class cannot load.
        String string = RemoteApplication.instance.getApplicationContext().getString(R.string.license_key_purchase);
        Intrinsics.checkNotNullExpressionValue(string, "RemoteApplication.instan\u2026ing.license_key_purchase)");
        LICENSE_KEY = string;
    }
}
