// Stand-in for the WebView compatibility glue's per-WebView adapter (the device's WebView
// provider is missing here): hands each call to the provider's boundary.
package d1;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import c1.WebViewCompat;

public class WebViewProviderAdapter {
    private final WebViewProviderBoundaryInterface boundary;

    public WebViewProviderAdapter(WebViewProviderBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    public void addWebMessageListener(String jsObjectName, String[] allowedOriginRules, WebViewCompat.WebMessageListener listener) {
        boundary.addWebMessageListener(jsObjectName, allowedOriginRules, listener);
    }

    public void removeWebMessageListener(String jsObjectName) {
        boundary.removeWebMessageListener(jsObjectName);
    }

    public void setAudioMuted(boolean muted) {
        boundary.setAudioMuted(muted);
    }
}
