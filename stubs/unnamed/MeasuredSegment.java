/* Stand-in for androidx.graphics.shapes MeasuredPolygon.MeasuredCubic: a cubic with its outline progress range. */
package unnamed;

public final class MeasuredSegment {
    public final CubicCurve cubic;
    public final Point2 measurer;
    public float startProgress;
    public float endProgress;

    public MeasuredSegment(CubicCurve cubic, Point2 measurer, float startProgress, float endProgress) {
        this.cubic = cubic;
        this.measurer = measurer;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
    }

    /** Cuts at an outline progress inside this segment: (part before, part after). */
    public PairState cutAt(float progress) {
        float bounded = Math.max(startProgress, Math.min(endProgress, progress));
        float fraction = endProgress > startProgress ? (bounded - startProgress) / (endProgress - startProgress) : 0F;
        float target = fraction * measurer.sweep(cubic, 1F);
        // binary search for the t whose swept angle reaches target
        float lo = 0F, hi = 1F;
        for (int i = 0; i < 30; i++) {
            float mid = (lo + hi) / 2F;
            if (measurer.sweep(cubic, mid) < target) {
                lo = mid;
            } else {
                hi = mid;
            }
        }
        CubicCurve[] parts = cubic.split(fraction <= 0F ? 0F : fraction >= 1F ? 1F : (lo + hi) / 2F);
        return new PairState(new MeasuredSegment(parts[0], measurer, startProgress, bounded),
                new MeasuredSegment(parts[1], measurer, bounded, endProgress));
    }
}
