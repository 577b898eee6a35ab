/*
 * Adds two identifying headers to each Google API HTTP request. One is the app's package name; the
 * other is the lowercase hex SHA-1 of the first signing certificate. YoutubeSearchClient installs
 * it as the YouTube builder's request initializer, so initialize runs for every request. Devices
 * at API level P and above read SigningInfo, and older ones read the signatures array. A missing
 * package or digest algorithm leaves the hash null.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.common.io.BaseEncoding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.jvm.internal.Intrinsics;

public final class PackageSignatureInitializer implements HttpRequestInitializer {
    public final Context context;

    @Override
    public void initialize(HttpRequest httpRequest) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        // Set before the certificate lookup, so it is present even when that lookup fails.
        httpRequest.getHeaders().set("X-Android-Package", context.getPackageName());
        HttpHeaders headers = httpRequest.getHeaders();
        PackageManager packageManager = context.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        String certHash = null;
        try {
            int i = Build.VERSION.SDK_INT;
            Signature signature = null;
            // On TIRAMISU and above, the flags go through the PackageInfoFlags overload; below
            // that, the same flag value goes through the int overload.
            if (i >= Build.VERSION_CODES.P) {
                SigningInfo signingInfo = i >= Build.VERSION_CODES.TIRAMISU ?
                        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(134217728L)).signingInfo :
                        packageManager.getPackageInfo(packageName, 134217728).signingInfo;
                // With several signers, the first APK contents signer is used. Otherwise the first
                // entry of the signing certificate history is used.
                if (signingInfo.hasMultipleSigners()) {
                    signature = signingInfo.getApkContentsSigners()[0];
                    Intrinsics.checkNotNullExpressionValue(signature, "signingInfo.apkContentsSigners[0]");
                } else {
                    signature = signingInfo.getSigningCertificateHistory()[0];
                    Intrinsics.checkNotNullExpressionValue(signature, "signingInfo.signingCertificateHistory[0]");
                }
            } else {
                // On older platforms, a null package info or a null or empty signatures array
                // leaves signature null.
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
                if (packageInfo != null && packageInfo.signatures != null) {
                    Intrinsics.checkNotNullExpressionValue(packageInfo.signatures, "packageInfo.signatures");
                    if (!(packageInfo.signatures.length == 0)) {
                        signature = packageInfo.signatures[0];
                    }
                }
            }
            if (signature != null) {
                byte[] byteArray = signature.toByteArray();
                try {
                    // SHA-1 yields 20 bytes, which encode to 40 lowercase hex characters. For
                    // example, bytes 0x0A 0xFF become "0aff".
                    byte[] digest = MessageDigest.getInstance("SHA1").digest(byteArray);
                    certHash = BaseEncoding.base16().lowerCase().encode(digest);
                } catch (NoSuchAlgorithmException ignored) {
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // The header is set even when certHash is still null after a failure.
        headers.set("X-Android-Cert", certHash);
    }

    // createDatabase (androidx.sqlite's no-backup open helper factory): library internals moved to
    // PackageSignatureInitializerLibraryInternals.java, left out of the build, see README

    public PackageSignatureInitializer(Context context) {
        this.context = context;
    }
}
