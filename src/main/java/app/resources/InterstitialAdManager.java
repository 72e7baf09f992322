/*
 * Keeps at most one interstitial ad and requests it only at set points in game progress.
 * initialize builds the load and full-screen callbacks that move the integer loadState.
 * checkAndLoad first gates on shouldLoad and then on loadState to decide whether loadInterstitial
 * issues a request, which also needs ad consent. The load callback stores the ad, showAd displays
 * it, and the shown callback drops it and sets the state that makes the next qualifying
 * checkAndLoad request another. initialize must run before any request, because requests pass
 * loadCallback.
 */
package app.resources;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.rewardvideo.AdRequests;

public class InterstitialAdManager {
    /**
     * Non-null from onAdLoaded until onAdShowedFullScreenContent; showAd and isLoaded look only at
     * this, not at loadState.
     */
    private InterstitialAd interstitialAd;
    private InterstitialAdLoadCallback loadCallback;
    private FullScreenContentCallback contentCallback;
    // -1 unset, 0 not initialized, 1 initialized, 2 shown, 3 loading, 4 error, 5 loaded
    private int loadState = -1;
    private PersistentPrefs storage;

    public InterstitialAdManager(Context context) {
        this.storage = new PersistentPrefs(context);
    }

    /**
     * Without consent nothing is requested and loadState keeps its value, so the same checkAndLoad
     * branch tries again on a later call. Otherwise state 3 blocks further requests until a
     * callback sets 5 or 4.
     */
    private void loadInterstitial(Activity activity) {
        if(GdprConsentManager.getInstance().canShowAds()) {
            InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID",
                    AdRequests.create(), this.loadCallback);
            this.loadState = 3;
        }
    }
    // Interstitials are only loaded around certain progress counts and not too soon after the last one
    private boolean shouldLoad(GamePrefs prefs, GameProgress gameProgress) {
        int completed = gameProgress.countCompletedCompanies();
        // True only for 13 to 15, 28 to 30, or 58 and up. For example, 20 returns false here,
        // while 29 and 60 go on to the spacing check.
        if ((completed < 28 || completed > 30) && (completed < 13 || completed > 15) && completed < 58) {
            return false;
        } else {
            int lastShowing = PrefsHelper.getIntOrDefault(prefs, StatKey.INTERSTITIAL_LAST_SHOWING, -1);
            // lastShowing + 9 - 2 is lastShowing + 7. With 13 stored, completed 15 needs 20 and
            // fails, while completed 28 passes. The default -1 lets the first window through.
            return lastShowing < 0 || completed >= lastShowing + 9 - 2;
        }
    }

    /**
     * Sets up the callbacks and state 1 only; the first request comes from checkAndLoad.
     */
    public void initialize(Activity activity) {
        this.loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // Attaching the content callback to each new ad is what lets showing it update
                // loadState.
                interstitialAd.setFullScreenContentCallback(contentCallback);
                loadState = 5;
                AppUtils.logDebug("InterstitialAd", "Ad LOADED.");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                loadState = 4;
                AppUtils.logDebug("InterstitialAd", "Ad ERROR.");
            }
        };

        this.contentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                AppUtils.logDebug("InterstitialAd", "Ad CLOSED.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Only logs. The ad and state 5 remain, so showAd can try the same ad again.
                AppUtils.logDebug("InterstitialAd", "Failed to show interstitial ad.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                AppUtils.logDebug("InterstitialAd", "Ad SHOWN.");
                // Dropping the ad makes isLoaded false at once, and state 2 makes the next
                // qualifying checkAndLoad request a replacement.
                interstitialAd = null;
                loadState = 2;
            }
        };

        this.loadState = 1;
        AppUtils.logDebug("InterstitialAd", "OnCreate: Initializing interstitial");
    }

    /**
     * Outside the shouldLoad windows nothing is requested, whatever the state. Before initialize,
     * loadState is -1, which no branch matches, so the call does nothing.
     */
    public void checkAndLoad(GamePrefs prefs, GameProgress progress, Activity activity) {
        if (!shouldLoad(prefs, progress)) {
            AppUtils.logDebug("InterstitialAd", "loadCheck: NOT YET");
        } else if (loadState == 0) {
            AppUtils.logDebug("InterstitialAd", "loadCheck: Interstitial not initialized");
        } else if (loadState == 3) {
            AppUtils.logDebug("InterstitialAd", "loadCheck: Interstitial requested (still loading)");
        } else if (loadState == 4) {
            AppUtils.logDebug("InterstitialAd", "loadCheck: Error status, requesting new interstitial");
            loadInterstitial(activity);
        } else if (loadState == 1 || loadState == 2) {
            AppUtils.logDebug("InterstitialAd", "loadCheck: Initialized or closed. Requesting new interstitial");
            loadInterstitial(activity);
        } else if (loadState == 5) {
            // State 5 with no ad held is handled like a closed ad and requests again.
            if (interstitialAd != null) {
                AppUtils.logDebug("InterstitialAd", "loadCheck: Interstitial is loaded and READY.");
            } else {
                AppUtils.logDebug("InterstitialAd", "loadCheck: Interstitial is loaded but not ready. Requesting new interstitial");
                loadInterstitial(activity);
            }
        }
    }

    /**
     * Does nothing when no ad is held.
     */
    public void showAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    public boolean isLoaded() {
        return interstitialAd != null;
    }
}
