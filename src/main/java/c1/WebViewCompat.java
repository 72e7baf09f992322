/*
 * Static entry points for WebView features supplied by the installed WebView's support-library
 * glue rather than by the platform API. Each feature call first checks its WebViewFeatureInternal
 * flag. It then reaches the glue either through the factory's statics or through a fresh
 * WebViewProviderAdapter that wraps a boundary provider created for the given WebView.
 * getCurrentWebViewPackage is the one path that does not use the glue: it relies on the platform
 * from API 26 and on reflection below it.
 */
package c1;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import d1.ApiHelperForO;
import d1.WebViewFeatureInternal;
import d1.WebViewGlueCommunicator;
import d1.WebViewProviderAdapter;
import d1.WebViewProviderFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class WebViewCompat {
    private static final Uri EMPTY_URI = Uri.parse("");
    private static final Uri WILDCARD_URI = Uri.parse("*");

    /**
     * Callback registered through addWebMessageListener. Along with each message it receives the
     * WebView, the source origin, a main-frame flag and a proxy for replying to the page.
     */
    public interface WebMessageListener {
        void onPostMessage(WebView webView, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy);
    }

    /**
     * From API 26 this defers to ApiHelperForO.getCurrentWebViewPackage(); earlier it calls WebViewFactory.getLoadedPackageInfo
     * reflectively and returns null if any reflective step fails.
     */
    public static PackageInfo getCurrentWebViewPackage() {
        if (Build.VERSION.SDK_INT >= 26) {
            return ApiHelperForO.getCurrentWebViewPackage();
        }
        try {
            return getLoadedWebViewPackageInfo();
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * getLoadedPackageInfo is static and takes no arguments, so invoke gets a null receiver and an
     * empty argument array. Only the four declared reflection exceptions become null in the
     * caller; anything else, such as a failed cast, propagates.
     */
    private static PackageInfo getLoadedWebViewPackageInfo() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (PackageInfo) Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo", new Class[0]).invoke(null, new Object[0]);
    }

    /**
     * Each public method here first checks its WebViewFeatureInternal entry and throws
     * WebViewFeatureInternal.getUnsupportedOperationException() when the check fails.
     */
    public static void addWebMessageListener(WebView webView, String name, Set set, WebMessageListener listener) {
        if (WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
            // The set must hold only Strings, or copying into String[] throws ArrayStoreException.
            getProvider(webView).addWebMessageListener(name, (String[]) set.toArray(new String[0]), listener);
            return;
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    /**
     * Takes the same name that was passed to addWebMessageListener. Because a new adapter is built
     * on each call, removal depends on state held by the WebView's provider, not on any object
     * kept here.
     */
    public static void removeWebMessageListener(WebView webView, String name) {
        if (WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
            getProvider(webView).removeWebMessageListener(name);
            return;
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    public static boolean isMultiProcessEnabled() {
        if (WebViewFeatureInternal.MULTI_PROCESS.isSupportedByWebView()) {
            // Asks the factory's statics rather than a provider, so the answer does not depend on
            // any particular WebView and none needs to exist.
            return getFactory().getStatics().isMultiProcessEnabled();
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    public static void setAudioMuted(WebView webView, boolean muted) {
        if (WebViewFeatureInternal.MUTE_AUDIO.isSupportedByWebView()) {
            getProvider(webView).setAudioMuted(muted);
            return;
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    /**
     * Each call asks the glue factory for a new boundary provider bound to this WebView.
     */
    private static WebViewProviderBoundaryInterface createProvider(WebView webView) {
        return getFactory().createWebView(webView);
    }

    private static WebViewProviderFactory getFactory() {
        return WebViewGlueCommunicator.getFactory();
    }

    /**
     * A new WebViewProviderAdapter is built on every call; none is cached.
     */
    private static WebViewProviderAdapter getProvider(WebView webView) {
        return new WebViewProviderAdapter(createProvider(webView));
    }
}
