// Stand-in for Google Play services' ConnectionResult (sign-in is not rebuilt): the outcome of a
// failed connection, with the members the app calls. It never holds a resolution.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {
    /** The code a connection reports while the player is not signed in. */
    public static final int SIGN_IN_REQUIRED = 4;

    private final int errorCode;

    /**
     * Carries only a code, with no resolution intent or message, unlike Play services'
     * ConnectionResult.
     */
    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    /** Error code. */
    public int getErrorCode() {
        return errorCode;
    }

    /** Whether a resolution can be started; the stand-in has none. */
    public boolean hasResolution() {
        return false;
    }

    /** Starts the resolution for a result; with no resolution there is nothing to start. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }
}
