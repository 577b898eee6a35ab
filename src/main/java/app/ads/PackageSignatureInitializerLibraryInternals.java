package app.ads;

import android.content.Context;

import o1.OpenHelper;
import o1.OpenHelperCallback;
import o1.OpenHelperConfiguration;
import o1.SqliteOpenHelperFactory;
import p1.FrameworkOpenHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * The SupportSQLiteOpenHelper.Factory half of PackageSignatureInitializer, moved verbatim: androidx.sqlite's
 * no-backup open helper factory (R8 merged it with the app's YouTube request initializer). It reaches the
 * library's obfuscated internals, so this file is left out of the build (build-exclude.txt). See README.
 */
// public final class PackageSignatureInitializer implements HttpRequestInitializer, SqliteOpenHelperFactory {
final class PackageSignatureInitializerLibraryInternals {
    public final Context context = null;

    @Override
    public OpenHelper createDatabase(OpenHelperConfiguration openHelperConfiguration) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        String name = openHelperConfiguration.name;
        OpenHelperCallback callback = openHelperConfiguration.callback;
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A null or empty name throws before any helper is built.
        if (name == null || name.length() == 0) {
            String message = "Must set a non-null database name to a configuration that uses the no backup directory.";
            throw new IllegalArgumentException(message.toString());
        }
        // Both flags are passed as true: the no-backup directory is used and data loss is allowed.
        OpenHelperConfiguration configuration = new OpenHelperConfiguration(context, name, callback, true, true);
        return new FrameworkOpenHelper(configuration.context, configuration.name, configuration.callback, configuration.useNoBackupDirectory, configuration.allowDataLoss);
    }
}
