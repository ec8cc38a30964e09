/* Stand-in for Compose ProgressBarRangeInfo: current value in a 0..max range, or indeterminate. */
package unnamed;

public final class ProgressInfo {
    public static final ProgressInfo INDETERMINATE = new ProgressInfo(0F, 0F);

    public final float current;
    public final Range range;

    public ProgressInfo(float current, float max) {
        this.current = current;
        this.range = new Range(max);
    }

    public static final class Range {
        public final float max;

        public Range(float max) {
            this.max = max;
        }
    }
}
