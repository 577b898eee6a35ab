// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize: a banner's size (BANNER, 320x50 dp).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
