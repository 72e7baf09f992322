// Stand-in for the Google Mobile Ads SDK's AdListener (ads are not rebuilt): load results of a
// banner or native ad.
package com.google.android.gms.ads;

/**
 * Has only the load callbacks; the SDK's AdListener also has click, open, close and impression
 * callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
