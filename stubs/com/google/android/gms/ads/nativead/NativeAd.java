// Stand-in for the Google Mobile Ads SDK's NativeAd (ads are not rebuilt): a plain test ad with
// fixed texts and a solid-colour icon.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Lacks the media content, images, price, store and star rating that the SDK's NativeAd offers.
 */
public class NativeAd {
    private String headline = "Test ad";
    private String body = "This is a test ad.";
    private String advertiser = "Test advertiser";
    private String callToAction = "Open";
    private Image icon = new Image(new ColorDrawable(Color.rgb(66, 133, 244)));

    public String getHeadline() {
        return headline;
    }

    public Image getIcon() {
        return icon;
    }

    public String getBody() {
        return body;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /** Frees the ad; its assets are gone afterwards. */
    public void destroy() {
        headline = body = advertiser = callToAction = null;
        icon = null;
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
