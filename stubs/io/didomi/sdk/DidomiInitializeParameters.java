// Stand-in for the Didomi consent SDK's DidomiInitializeParameters (the consent SDK is not
// rebuilt): the API key is kept but nothing is fetched with it.
package io.didomi.sdk;

public class DidomiInitializeParameters {
    public final String apiKey;

    /**
     * Takes only the key; Didomi's parameters also take configuration options.
     */
    public DidomiInitializeParameters(String apiKey) {
        this.apiKey = apiKey;
    }
}
