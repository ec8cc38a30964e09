/* Stand-in for Compose's lerp of longs. */
package unnamed;

public abstract class IndeterminateAnimator {
    public static long lerpLong(float fraction, long start, long stop) {
        return start + Math.round((stop - start) * (double) fraction);
    }
}
