// Stand-in for the WebView provider factory (the device's WebView provider is missing here): one
// boundary per WebView that keeps its message listeners and muted flag; multi-process is off.
package d1;

import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public class WebViewProviderFactory {
    private final Map<WebView, WebViewProvider> providers = new WeakHashMap<>();

    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        WebViewProvider provider = providers.get(webView);
        if (provider == null) {
            provider = new WebViewProvider();
            providers.put(webView, provider);
        }
        return provider;
    }

    public Statics getStatics() {
        return new Statics();
    }

    public static class Statics {
        public boolean isMultiProcessEnabled() {
            // Always false; the real statics ask the installed WebView.
            return false;
        }
    }

    public static class WebViewProvider implements WebViewProviderBoundaryInterface {
        public final Map<String, Object> listeners = new LinkedHashMap<>();
        public boolean muted;

        @Override
        public void addWebMessageListener(String jsObjectName, String[] allowedOriginRules, Object listener) {
            // allowedOriginRules is ignored; the real provider injects the object only into frames
            // whose origin matches.
            listeners.put(jsObjectName, listener);
        }

        @Override
        public void removeWebMessageListener(String jsObjectName) {
            listeners.remove(jsObjectName);
        }

        @Override
        public void setAudioMuted(boolean muted) {
            this.muted = muted;
        }
    }
}
