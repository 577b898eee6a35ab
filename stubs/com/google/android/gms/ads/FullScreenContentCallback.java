// Stand-in for Google Mobile Ads' com.google.android.gms.ads.FullScreenContentCallback. The
// stand-in never has a full-screen ad, so nothing calls it.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
