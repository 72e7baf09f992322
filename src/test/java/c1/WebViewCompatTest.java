/*
 * Checks that WebViewCompat's listener and mute calls reach the provider that the glue
 * communicator's factory returns for the same WebView. The test relies on createWebView handing
 * back that provider, with its listeners map and muted flag, rather than a new empty one.
 */
package c1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import d1.WebViewGlueCommunicator;
import d1.WebViewProviderFactory;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewCompatTest {
    @Test
    public void listenersAndMuteReachTheWebViewsProvider() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebViewCompat.WebMessageListener listener = (view, message, origin, mainFrame, replyProxy) -> { };
        WebViewCompat.addWebMessageListener(webView, "quiz", Set.of("*"), listener);
        WebViewCompat.setAudioMuted(webView, true);
        WebViewProviderFactory.WebViewProvider provider = (WebViewProviderFactory.WebViewProvider) WebViewGlueCommunicator.getFactory().createWebView(webView);
        assertEquals(listener, provider.listeners.get("quiz"));
        assertTrue(provider.muted);
        WebViewCompat.removeWebMessageListener(webView, "quiz");
        // Removing by the same name empties the map.
        assertTrue(provider.listeners.isEmpty());
        assertFalse(WebViewCompat.isMultiProcessEnabled());
    }
}
