/*
 * Loads and hands out native ads, keeping two apart: a freshly loaded one valid for thirty minutes
 * and a consumed one reusable for thirty seconds. loadAd requests a new ad unless a valid one
 * exists or a request is in flight. Its listener stores the result through storeLoadedAd, which
 * also performs a display that displayAd had to defer for lack of an ad. consumeAd moves the fresh
 * ad into the consumed slot, so the next loadAd fetches another, and displayAd prefers the
 * consumed ad. Replaced ads, and a consumed ad found expired, are destroyed.
 */
package app.resources;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import ads.rewardvideo.AdRequests;

public class NativeAdManager {
    private NativeAd nativeAd;
    private NativeAd consumedAd;
    private long loadedAtMillis;
    private long consumedAtMillis;
    /**
     * 0 initial, 1 request in flight, 2 loaded, 3 consumed, 4 failed; only 1 blocks loadAd.
     */
    private int loadState = 0;

    /**
     * Every displayAd call sets these two fields: the last activity that asked for an ad, and
     * whether it got one. storeLoadedAd uses them to show an arriving ad only when that request
     * went unserved.
     */
    private Activity activity = null;
    private boolean adShown = false;

    private void createNativeAd(NativeAd ad, boolean isNewAd, Activity activity, PersistentPrefs storage) {
        AppUtils.logDebug("NativeAdsHandler", "Creating native ad...");
    }
    private void storeLoadedAd(NativeAd ad, PersistentPrefs pref) {
        // An expired ad that was never shown is replaced here.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = ad;
        this.loadedAtMillis = System.currentTimeMillis();
        // After a successful display adShown stays true, so later loads wait for the next
        // displayAd instead of showing immediately.
        if(this.activity != null && !this.adShown) {
            displayAd(this.activity, pref);
        }
    }
    /**
     * If no fresh ad is held, consumedAd becomes null. Clearing nativeAd makes hasValidAd false,
     * and since 3 is not 1, the next loadAd requests a new ad.
     */
    public void consumeAd() {
        this.loadState = 3;
        AppUtils.logDebug("NativeAdsHandler", "Consuming ad");
        if (this.consumedAd != null) {
            this.consumedAd.destroy();
        }

        this.consumedAd = this.nativeAd;
        this.nativeAd = null;
        this.consumedAtMillis = System.currentTimeMillis();
    }
    // A loaded ad stays valid for 30 minutes
    public boolean hasValidAd() {
        AppUtils.logDebug("NativeAdsHandler", "ad validity check");
        NativeAd ad = this.nativeAd;
        if (ad == null) {
            return false;
        } else {
            long now = System.currentTimeMillis();
            // 30 * 60 * 1000L is 1,800,000 ms, so an ad loaded at t is valid while now < t +
            // 1,800,000. An expired ad is not destroyed here; storeLoadedAd destroys it when a new
            // one arrives.
            return this.loadedAtMillis + 30 * 60 * 1000L > now;

        }
    }
    // A consumed ad may be shown again for 30 seconds, after that it is destroyed
    public boolean hasValidConsumedAd() {
        AppUtils.logDebug("NativeAdsHandler", "Consumed ad validity check...");
        NativeAd ad = this.consumedAd;
        if (ad == null) {
            return false;
        } else {
            long now = System.currentTimeMillis();
            // 30 * 1000L is 30,000 ms. Unlike hasValidAd, an expired result also destroys and
            // clears consumedAd, so this check has side effects.
            boolean valid = this.consumedAtMillis + 30 * 1000L > now;
            if (this.consumedAd != null && !valid) {
                this.consumedAd.destroy();
                this.consumedAd = null;
            }

            return valid;
        }
    }
    /**
     * Without consent it returns before anything else, leaving loadState unchanged. A failed load
     * (4) and an expired ad both lead to a new request on the next call.
     */
    public void loadAd(Activity activity, PersistentPrefs pref) {
        if(!GdprConsentManager.getInstance().canShowAds()) return;
        if (this.hasValidAd()) {
            AppUtils.logDebug("NativeAdsHandler", "Ad is loaded and ready");
        } else if (this.loadState == 1) {
            AppUtils.logDebug("NativeAdsHandler", "Ad is loading...");
        } else {
            AdLoader.Builder builder = (new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID")).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd ad) {
                    NativeAdManager.this.loadState = 2;
                    AppUtils.logDebug("NativeAdsHandler", "Ad loaded.");
                    NativeAdManager.this.storeLoadedAd(ad, pref);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    NativeAdManager.this.loadState = 4;
                    AppUtils.logDebug("NativeAdsHandler", "Ad failed to load with code: " + adError.getCode());
                }
            }).withNativeAdOptions((new NativeAdOptions.Builder()).setAdChoicesPlacement(1).setMediaAspectRatio(3).build());
            AdLoader adLoader = builder.build();
            AppUtils.logDebug("NativeAdsHandler", "Loading ad");
            adLoader.loadAd(AdRequests.create());
            // Set after issuing the request, so repeated calls see 1 and do not stack requests
            // until a listener sets 2 or 4.
            this.loadState = 1;
        }

    }
    /**
     * A consumed ad still inside its thirty seconds wins over a fresh one. Showing the fresh ad
     * does not consume it; that takes a separate consumeAd call.
     */
    public void displayAd(Activity activity, PersistentPrefs pref) {
        if (this.hasValidConsumedAd()) {
            this.createNativeAd(this.getConsumedAd(), false, activity, pref);
            this.activity = activity;
            this.adShown = true;
        } else if (this.hasValidAd()) {
            this.createNativeAd(this.getLoadedAd(), true, activity, pref);
            this.activity = activity;
            this.adShown = true;
        } else {
            // Remembers the activity so storeLoadedAd can show the ad once it arrives.
            this.activity = activity;
            this.adShown = false;
        }

    }
    /**
     * May return null or an expired ad; hasValidAd tells which.
     */
    public NativeAd getLoadedAd() {
        return this.nativeAd;
    }

    public NativeAd getConsumedAd() { return this.consumedAd; }
}
