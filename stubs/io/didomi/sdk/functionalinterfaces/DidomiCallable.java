// Stand-in for the Didomi consent SDK's DidomiCallable (the consent SDK is not rebuilt): work to
// run once the SDK is ready.
package io.didomi.sdk.functionalinterfaces;

public interface DidomiCallable {
    void call() throws Exception;
}
