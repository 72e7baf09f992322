package c1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import d1.a0_2;
import d1.y_2;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewCompatTest {
    @Test
    public void listenersAndMuteReachTheWebViewsProvider() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        e_2.a_2 listener = (view, port, uri, main, callback) -> { };
        e_2.a(webView, "quiz", Set.of("*"), listener);
        e_2.i(webView, true);
        a0_2.WebViewProvider provider = (a0_2.WebViewProvider) y_2.c().createWebView(webView);
        assertEquals(listener, provider.listeners.get("quiz"));
        assertTrue(provider.muted);
        e_2.h(webView, "quiz");
        assertTrue(provider.listeners.isEmpty());
        assertFalse(e_2.g());
    }
}
