/* Stand-in for androidx.window WindowMetricsCalculator's companion. */
package unnamed;

public final class WindowMetricsProvider {
    public static final WindowMetricsProvider INSTANCE = new WindowMetricsProvider();
}
