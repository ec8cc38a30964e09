/* Stand-in for androidx.window's calculator before API 34: the display's real size. */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.WindowManager;

public final class LegacyMetricsCalculator implements MetricsCalculator {
    public static final LegacyMetricsCalculator INSTANCE = new LegacyMetricsCalculator();

    @Override
    public WindowMetrics computeMetrics(Context context, Object decorator) {
        Point size = new Point();
        // This is always the full real display size, even in multi-window mode, where
        // androidx.window reports the window's own bounds.
        context.getSystemService(WindowManager.class).getDefaultDisplay().getRealSize(size);
        return new WindowMetrics(new Rect(0, 0, size.x, size.y));
    }
}
