/* Stand-in for Compose FastOutSlowInEasing: the cubic Bezier (0.4, 0, 0.2, 1) as y for x. */
package unnamed;

public final class Easing {
    public static final Easing instance = new Easing(0.4F, 0F, 0.2F, 1F);

    private final float a, b, c, d;

    public Easing(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    private static float bezier(float p1, float p2, float t) {
        float u = 1F - t;
        return 3F * u * u * t * p1 + 3F * u * t * t * p2 + t * t * t;
    }

    public float transform(float fraction) {
        if (fraction <= 0F || fraction >= 1F) {
            return fraction;
        }
        float lo = 0F, hi = 1F;
        for (int i = 0; i < 30; i++) {
            float mid = (lo + hi) / 2F;
            if (bezier(a, c, mid) < fraction) {
                lo = mid;
            } else {
                hi = mid;
            }
        }
        return bezier(b, d, (lo + hi) / 2F);
    }
}
