/*
 * Gates banner loading on the GdprConsentManager singleton. showBanner checks canShowAds and loads
 * only when it allows ads, using create, which builds a new default request with no extras on
 * every call.
 */
package ads.rewardvideo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.resources.GdprConsentManager;

/**
 * Builds ad requests and loads banners once ads may be shown.
 */
public final class AdRequests {
    private AdRequests() {
    }

    public static AdRequest create() {
        return new AdRequest.Builder().build();
    }

    /**
     * Loads the banner when consent allows ads; false when nothing was requested, so callers try
     * again later.
     */
    public static boolean showBanner(AdView adView) {
        if (!GdprConsentManager.getInstance().canShowAds()) {
            return false;
        }
        adView.loadAd(create());
        return true;
    }
}
