// Stand-in for the Didomi consent SDK's DidomiNotReadyException (the consent SDK is not rebuilt):
// thrown when the SDK is used before initialize.
package io.didomi.sdk.exceptions;

public class DidomiNotReadyException extends Exception {
    public DidomiNotReadyException() {
        super("Didomi is not ready");
    }
}
