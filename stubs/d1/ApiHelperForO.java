// Stand-in for the WebView compatibility glue's package lookup (the device's WebView provider is
// missing here).
package d1;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

public class ApiHelperForO {
    /** The package that WebView reports as its current provider. */
    public static PackageInfo getCurrentWebViewPackage() {
        return WebView.getCurrentWebViewPackage();
    }
}
