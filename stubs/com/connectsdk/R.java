// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
// The library's R shares the ids merged from appcompat, so its attr.colorPrimary is appcompat's.
package com.connectsdk;

public final class R {
    public static final class attr {
        public static final int colorPrimary = androidx.appcompat.R.attr.colorPrimary;
    }
}
