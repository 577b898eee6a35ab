// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInOptions: keeps the
// scopes asked for, which the stand-in sign-in intent carries to the account picker.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new ArrayList<>());

    final ArrayList<String> scopes;

    private GoogleSignInOptions(ArrayList<String> scopes) {
        this.scopes = scopes;
    }

    public static final class Builder {
        private final ArrayList<String> scopes = new ArrayList<>();

        public Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            scopes.addAll(options.scopes);
        }

        /**
         * Ignored here, as are requestServerAuthCode and setAccountName; Google Sign-In keeps each
         * of these requests in the built options, so this stub's picker never sees them.
         */
        public Builder requestEmail() {
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... more) {
            scopes.add(scope.getScopeUri());
            for (Scope other : more) scopes.add(other.getScopeUri());
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId, boolean forceCodeForRefreshToken) {
            return this;
        }

        public Builder setAccountName(String accountName) {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new ArrayList<>(scopes));
        }
    }

    /** The scopes as the sign-in intent carries them. */
    String[] scopeArray() {
        return scopes.toArray(new String[0]);
    }

    static boolean grants(String[] granted, Scope... wanted) {
        for (Scope scope : wanted) {
            if (granted == null || !Arrays.asList(granted).contains(scope.getScopeUri())) return false;
        }
        return true;
    }
}
