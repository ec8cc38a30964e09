/* Stand-in for androidx.window's calculator decorator setting. */
package unnamed;

public final class MetricsConfig {
    public Object value;
}
