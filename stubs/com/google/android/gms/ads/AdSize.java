// Stand-in for the Google Mobile Ads SDK's AdSize (ads are not rebuilt): a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as given; leaderboard height from 728 dp wide, else the standard 50 dp. */
    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // A 411 dp width gives 50 dp; the SDK also takes the device screen into account when
        // choosing the height.
        return new AdSize(width, width >= 728 ? 90 : 50);
    }

    public int getHeight() {
        return height;
    }
}
