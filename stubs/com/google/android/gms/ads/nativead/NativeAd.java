// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd: only the type;
// the stand-in never loads a native ad.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
