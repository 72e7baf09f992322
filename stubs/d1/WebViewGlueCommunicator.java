// Stand-in for the WebView compatibility glue's provider holder (the device's WebView provider is
// missing here).
package d1;

public class WebViewGlueCommunicator {
    private static final WebViewProviderFactory provider = new WebViewProviderFactory();

    public static WebViewProviderFactory getFactory() {
        // A fixed in-memory factory, not one loaded from the installed WebView.
        return provider;
    }
}
