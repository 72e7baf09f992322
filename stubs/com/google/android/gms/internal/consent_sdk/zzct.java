// Stand-in for an internal helper of Google's consent SDK (not served by any registry):
// only the member that app.consent calls.
package com.google.android.gms.internal.consent_sdk;

import android.os.Build;

public final class zzct {
    private zzct() {
    }

    /** Whether this device is an emulator, read from android.os.Build; the flag also counts SDK product builds. */
    public static boolean a(boolean countSdkProducts) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || (countSdkProducts && Build.PRODUCT.contains("sdk"));
    }
}
