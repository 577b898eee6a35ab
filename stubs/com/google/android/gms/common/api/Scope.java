// Stand-in for Google Play services' com.google.android.gms.common.api.Scope (the stand-in
// sign-in grants no scope, so the uri is not kept).
package com.google.android.gms.common.api;

public final class Scope {
    public Scope(String scopeUri) {
    }
}
