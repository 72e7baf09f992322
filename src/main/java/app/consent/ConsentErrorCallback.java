package app.consent;

/**
 * Callback that receives a consent result.
 */
public interface ConsentErrorCallback {
    /**
     * Receives the ConsentResult describing the failed consent step.
     */
    void onError(ConsentResult result);
}
