/* Stand-in for androidx.window's default calculator settings. */
package unnamed;

public final class WindowMetricsDefaults {
    public static final MetricsConfig CONFIG = new MetricsConfig();
}
