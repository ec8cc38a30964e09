/* Stand-in for androidx.window's calculator on API 34 and later: the window manager's current metrics. */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

public final class ApiMetricsCalculator implements MetricsCalculator {
    public static final ApiMetricsCalculator INSTANCE = new ApiMetricsCalculator();

    @Override
    public WindowMetrics computeMetrics(Context context, Object decorator) {
        WindowManager manager = context.getSystemService(WindowManager.class);
        return new WindowMetrics(new Rect(manager.getCurrentWindowMetrics().getBounds()));
    }
}
