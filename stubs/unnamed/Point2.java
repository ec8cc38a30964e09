/* Stand-in for a Compose/graphics-shapes 2D point (the measuring center). */
package unnamed;

public final class Point2 {
    public final float x;
    public final float y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Angle of (px, py) seen from this point, in radians. */
    public float angleTo(float px, float py) {
        return (float) Math.atan2(py - y, px - x);
    }

    /** Angle swept around this point along the cubic from 0 to t. */
    public float sweep(CubicCurve cubic, float t) {
        float[] end = cubic.pointAt(t);
        return MathUtils.positiveMod(angleTo(end[0], end[1]) - angleTo(cubic.points[0], cubic.points[1]), (float) (2 * Math.PI));
    }
}
