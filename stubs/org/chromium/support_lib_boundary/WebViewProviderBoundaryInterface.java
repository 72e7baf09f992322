// Stand-in for the WebView provider's boundary interface (the device's WebView provider, which
// this machine lacks): the calls that d1's glue makes.
package org.chromium.support_lib_boundary;

/**
 * In the real interface the listener is an InvocationHandler, not an Object.
 */
public interface WebViewProviderBoundaryInterface {
    void addWebMessageListener(String jsObjectName, String[] allowedOriginRules, Object listener);

    void removeWebMessageListener(String jsObjectName);

    void setAudioMuted(boolean muted);
}
