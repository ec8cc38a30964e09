/* Stand-in for androidx.core's WindowCompat. */
package unnamed;

import android.view.Window;

public final class WindowUtils {
    public static void setDecorFits(Window window, boolean decorFitsSystemWindows) {
        // This always calls the API 30 method directly, unlike WindowCompat, which falls back to
        // system UI flags on older Android versions.
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
