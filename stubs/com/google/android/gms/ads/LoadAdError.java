// Stand-in for the Google Mobile Ads SDK's LoadAdError (ads are not rebuilt).
package com.google.android.gms.ads;

/**
 * Carries no response info, unlike the SDK's LoadAdError.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code) {
        super(code);
    }
}
