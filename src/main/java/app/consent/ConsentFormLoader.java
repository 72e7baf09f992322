package app.consent;

import android.app.Activity;

/**
 * Consent form that is opened on an activity and reports a result to a callback.
 */
public interface ConsentFormLoader {
    /**
     * Opens the form on the given activity and reports the outcome to callback.
     */
    void load(Activity activity, LoadCallback callback);

    interface LoadCallback {
        /**
         * Receives the ConsentResult produced by a load.
         */
        void onResult(ConsentResult result);
    }
}
