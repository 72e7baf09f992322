package app.consent;

/**
 * Callback that receives a consent form.
 */
public interface ConsentFormProvider {
    /**
     * Receives the loader for a consent form that is ready to open.
     */
    void onFormReady(ConsentFormLoader formLoader);
}
