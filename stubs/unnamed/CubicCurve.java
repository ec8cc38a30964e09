/* Stand-in for androidx.graphics.shapes Cubic: one cubic Bezier segment (anchor, control, control, anchor). */
package unnamed;

public final class CubicCurve {
    public final float[] points;

    public CubicCurve(float[] points) {
        this.points = points;
    }

    public static CubicCurve straightLine(float x0, float y0, float x1, float y1) {
        return new CubicCurve(new float[] {x0, y0, x0 + (x1 - x0) / 3F, y0 + (y1 - y0) / 3F,
                x0 + 2F * (x1 - x0) / 3F, y0 + 2F * (y1 - y0) / 3F, x1, y1});
    }

    public float[] pointAt(float t) {
        float u = 1F - t;
        float a = u * u * u, b = 3F * t * u * u, c = 3F * t * t * u, d = t * t * t;
        float[] p = points;
        return new float[] {a * p[0] + b * p[2] + c * p[4] + d * p[6], a * p[1] + b * p[3] + c * p[5] + d * p[7]};
    }

    /** De Casteljau split at t into the part before and the part after. */
    public CubicCurve[] split(float t) {
        float[] p = points;
        float[] r = new float[14];
        for (int k = 0; k < 2; k++) {
            float p01 = p[k] + (p[2 + k] - p[k]) * t, p12 = p[2 + k] + (p[4 + k] - p[2 + k]) * t,
                    p23 = p[4 + k] + (p[6 + k] - p[4 + k]) * t;
            float p012 = p01 + (p12 - p01) * t, p123 = p12 + (p23 - p12) * t;
            float m = p012 + (p123 - p012) * t;
            r[k] = p[k]; r[2 + k] = p01; r[4 + k] = p012; r[6 + k] = m;
            r[8 + k] = p123; r[10 + k] = p23; r[12 + k] = p[6 + k];
        }
        return new CubicCurve[] {new CubicCurve(java.util.Arrays.copyOfRange(r, 0, 8)),
                new CubicCurve(java.util.Arrays.copyOfRange(r, 6, 14))};
    }
}
