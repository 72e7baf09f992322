// Stand-in for the WebView compatibility glue's feature table (the device's WebView provider is
// missing here): every feature that c1.WebViewCompat checks is supported.
package d1;

public class WebViewFeatureInternal {
    public static final WebViewFeatureInternal WEB_MESSAGE_LISTENER = new WebViewFeatureInternal();
    public static final WebViewFeatureInternal MULTI_PROCESS = new WebViewFeatureInternal();
    public static final WebViewFeatureInternal MUTE_AUDIO = new WebViewFeatureInternal();

    public boolean isSupportedByWebView() {
        // Always true; the real table asks the installed WebView for the feature.
        return true;
    }

    public static UnsupportedOperationException getUnsupportedOperationException() {
        return new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
