// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInAccount: only
// the type, as the stand-in never has a signed-in account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {
    private GoogleSignInAccount() {
    }

    public String getEmail() {
        return null;
    }

    public String getServerAuthCode() {
        return null;
    }

    public Account getAccount() {
        return null;
    }
}
