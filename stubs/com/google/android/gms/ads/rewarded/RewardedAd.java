// Stand-in for the Google Mobile Ads SDK's RewardedAd (ads are not rebuilt): loads a plain test
// ad on the main looper; show() reports shown, reward earned, then dismissed, and a second show
// fails.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback callback;
    private boolean shown = false;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        LoadAdError error = MobileAds.loadError();
        MobileAds.post(() -> {
            if (error != null) {
                loadCallback.onAdFailedToLoad(error);
            } else {
                loadCallback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        boolean again = shown;
        shown = true;
        MobileAds.post(() -> {
            // A second show fails even when the first has not been delivered yet.
            if (again) {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1));
                return;
            }
            if (callback != null) callback.onAdShowedFullScreenContent();
            // The reward listener is called without a null check, while the content callback is
            // optional; the reward comes before dismissal, with no user watching.
            rewardListener.onUserEarnedReward(new RewardItem());
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
