package app.billing;

import solmenia.app.tvremote.application.RemoteApplication;

import analytics.AnalyticsHolder;

import tv.remote.control.lg.R;

import checks.KotlinChecks;

/**
 * Holds billing values read from string resources.
 */
public abstract class BillingConstants {
    public static final String LICENSE_KEY;

    static {
        RemoteApplication remoteApplication = RemoteApplication.instance;
        // Read once, when the class is first initialised, so the application must already be
        // available at that point.
        String string = AnalyticsHolder.getApplication().getApplicationContext().getString(R.string.license_key_purchase);
        KotlinChecks.checkNotNullExpression(string, "RemoteApplication.instan\u2026ing.license_key_purchase)");
        LICENSE_KEY = string;
    }
}
