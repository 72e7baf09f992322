// Stand-in for the Google Mobile Ads SDK's AdView (ads are not rebuilt): a real view that shows a
// plain "Test ad" label once loadAd has delivered the test ad on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed = false;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * The SDK throws when the size or unit id is missing, but this never checks them; the failure
     * flag is read now, while delivery waits for the looper.
     */
    public void loadAd(AdRequest request) {
        LoadAdError error = MobileAds.loadError();
        MobileAds.post(() -> {
            // A destroy between loadAd and delivery cancels the result.
            if (destroyed) {
                return;
            }
            if (error != null) {
                if (adListener != null) adListener.onAdFailedToLoad(error);
                return;
            }
            setBackgroundColor(Color.LTGRAY);
            setText("Test ad");
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        setText("");
    }
}
