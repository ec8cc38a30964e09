/* Stand-in for the ML Kit / Play services QR code scanner: there is no camera here, so a scan
 * returns the text it is given (set by a test, or by -Dcliplark.scan=TEXT for the start). */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class QrScanner {
    public static String given;

    public static void scan(Context context, Function1 onResult) {
        String text = given != null ? given : System.getProperty("cliplark.scan");
        if (text != null) {
            onResult.invoke(text);
        }
    }
}
