package c1;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import d1.a0_2;
import d1.g_2;
import d1.x_2;
import d1.y_2;
import d1.z_2;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class e_2 {
    private static final Uri b = Uri.parse("");
    private static final Uri a = Uri.parse("*");

    public interface a_2 {
        void a(WebView webView, c_2 messagePort, Uri uri, boolean flag, c1.a_2 messageCallback);
    }

    /**
     * From API 26 this defers to g_2.a(); earlier it calls WebViewFactory.getLoadedPackageInfo
     * reflectively and returns null if any reflective step fails.
     */
    public static PackageInfo c() {
        if (Build.VERSION.SDK_INT >= 26) {
            return g_2.a();
        }
        try {
            return e();
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            return null;
        }
    }

    private static PackageInfo e() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (PackageInfo) Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo", new Class[0]).invoke(null, new Object[0]);
    }

    /**
     * Each public method here first checks its x_2 entry and throws x_2.a() when the check fails.
     */
    public static void a(WebView webView, String name, Set set, a_2 listener) {
        if (x_2.U.d()) {
            // The set must hold only Strings, or copying into String[] throws ArrayStoreException.
            f(webView).a(name, (String[]) set.toArray(new String[0]), listener);
            return;
        }
        throw x_2.a();
    }

    public static void h(WebView webView, String name) {
        if (x_2.U.d()) {
            f(webView).b(name);
            return;
        }
        throw x_2.a();
    }

    public static boolean g() {
        if (x_2.R.d()) {
            return d().getStatics().isMultiProcessEnabled();
        }
        throw x_2.a();
    }

    public static void i(WebView webView, boolean enabled) {
        if (x_2.f0.d()) {
            f(webView).c(enabled);
            return;
        }
        throw x_2.a();
    }

    private static WebViewProviderBoundaryInterface b(WebView webView) {
        return d().createWebView(webView);
    }

    private static a0_2 d() {
        return y_2.c();
    }

    /**
     * A new z_2 wrapper is built on every call; none is cached.
     */
    private static z_2 f(WebView webView) {
        return new z_2(b(webView));
    }
}
