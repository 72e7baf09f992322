// Stand-in for the WebView compatibility glue's provider holder (the device's WebView provider is
// missing here).
package d1;

public class y_2 {
    private static final a0_2 provider = new a0_2();

    public static a0_2 c() {
        return provider;
    }
}
