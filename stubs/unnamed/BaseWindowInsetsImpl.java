/* Stand-in for androidx.core's WindowInsetsCompat.Impl/Impl20: the wrapped platform insets and the queries. */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class BaseWindowInsetsImpl {
    public final WindowInsetsCompat host;
    public final WindowInsets platformInsets;
    /** System bar visibility seen from a root view; stays 0 when the root view is ignored. */
    public int barState;

    public BaseWindowInsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    public static boolean barStatesEqual(int first, int second) {
        return first == second;
    }

    public abstract void setRootView(View view);

    public abstract Insets getInsets(int typeMask);

    public abstract Insets getInsetsIgnoringVisibility(int typeMask);

    public abstract boolean isVisible(int typeMask);

    public abstract CutoutInfo getDisplayCutout();

    public abstract WindowInsetsCompat consumeDisplayCutout();
}
