/* Stand-in for androidx.window WindowMetrics: the window bounds. */
package unnamed;

import android.graphics.Rect;

public final class WindowMetrics {
    public final Rect bounds;

    public WindowMetrics(Rect bounds) {
        this.bounds = bounds;
    }

    public Rect getBounds() {
        return bounds;
    }
}
