/* Stand-in for androidx.graphics.shapes Feature.Corner: a polygon corner and the cubics that draw it. */
package unnamed;

import java.util.List;

public final class CornerMarker {
    public final List<CubicCurve> cubics;
    public final float x;
    public final float y;

    public CornerMarker(List<CubicCurve> cubics, float x, float y) {
        this.cubics = cubics;
        this.x = x;
        this.y = y;
    }
}
