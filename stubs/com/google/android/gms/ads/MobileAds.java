// Stand-in for the Google Mobile Ads SDK entry point (ads are not rebuilt): it serves a plain test
// ad to every request, delivered on the main looper. A test can make every load fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    /**
     * This flag is static, so it stays set across tests until it is reset.
     */
    private static boolean loadsFail = false;

    /** Test hook: makes every following ad load fail (or succeed again). */
    public static void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus(
                Collections.singletonMap("TestAds", new AdapterStatus("Plain test ads", 0)));
        // The status always lists one fixed adapter, not the adapters the SDK actually
        // initializes.
        post(() -> listener.onInitializationComplete(status));
    }

    /** Used by the stand-in ad classes: runs on the main looper, like the SDK's callbacks. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Used by the stand-in ad classes: the error for the current load, or null when it succeeds. */
    public static LoadAdError loadError() {
        return loadsFail ? new LoadAdError(3) : null;
    }
}
