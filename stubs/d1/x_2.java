// Stand-in for the WebView compatibility glue's feature table (the device's WebView provider is
// missing here): every feature that c1.e_2 checks is supported.
package d1;

public class x_2 {
    public static final x_2 U = new x_2();
    public static final x_2 R = new x_2();
    public static final x_2 f0 = new x_2();

    public boolean d() {
        return true;
    }

    public static UnsupportedOperationException a() {
        return new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
