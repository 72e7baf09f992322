// Stand-in for the WebView compatibility glue's per-WebView adapter (the device's WebView
// provider is missing here): hands each call to the provider's boundary.
package d1;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import c1.e_2;

public class z_2 {
    private final WebViewProviderBoundaryInterface boundary;

    public z_2(WebViewProviderBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    public void a(String jsObjectName, String[] allowedOriginRules, e_2.a_2 listener) {
        boundary.addWebMessageListener(jsObjectName, allowedOriginRules, listener);
    }

    public void b(String jsObjectName) {
        boundary.removeWebMessageListener(jsObjectName);
    }

    public void c(boolean muted) {
        boundary.setAudioMuted(muted);
    }
}
