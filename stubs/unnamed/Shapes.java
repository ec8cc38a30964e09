/* Stand-in for Compose foundation's shape values. */
package unnamed;

public final class Shapes {
    public static final RoundedShape circle = new RoundedShape(CornerValues.percent(50), null, null, null);

    public static RoundedShape rounded(float dp) {
        CornerValue corner = new CornerValue(0, dp);
        return new RoundedShape(corner, corner, corner, corner);
    }
}
