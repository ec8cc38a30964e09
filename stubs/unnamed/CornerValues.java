/* Stand-in for Compose foundation's CornerSize factory. */
package unnamed;

public final class CornerValues {
    public static CornerValue percent(int percent) { return new CornerValue(percent, 0); }
}
