// Stand-in for Google Play services' com.google.android.gms.auth.GoogleAuthUtil, which Google's API client
// (GoogleAccountCredential) asks for an OAuth token: only the account signed in through the sign-in
// stand-in gets one; no token service is rebuilt.
package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        GoogleSignInAccount signedIn = GoogleSignIn.getLastSignedInAccount(context);
        if (signedIn == null || !String.valueOf(signedIn.getEmail()).equals(accountName)) {
            throw new GoogleAuthException("not signed in: " + accountName);
        }
        return "token-" + signedIn.getServerAuthCode();
    }

    public static void clearToken(Context context, String token) {
    }
}
