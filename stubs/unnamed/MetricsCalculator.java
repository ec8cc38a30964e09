/* Stand-in for androidx.window WindowMetricsCalculator. */
package unnamed;

import android.content.Context;

public interface MetricsCalculator {
    WindowMetrics computeMetrics(Context context, Object decorator);
}
