/* Stand-in for Compose foundation's CornerSize (a percent of the shorter side). */
package unnamed;

public final class CornerValue {
    final float percent;
    final float dp;

    CornerValue(float percent, float dp) { this.percent = percent; this.dp = dp; }
}
