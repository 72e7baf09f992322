// Stand-in for the Google Mobile Ads SDK's AdError (ads are not rebuilt).
package com.google.android.gms.ads;

/**
 * Holds only a code; the SDK's AdError also carries a message and a domain.
 */
public class AdError {
    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
