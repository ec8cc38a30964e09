/*
 * Stand-in for androidx.graphics.shapes RoundedPolygon, unrounded: each vertex is a corner (a
 * zero-length cubic) followed by the straight edge to the next vertex.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapePolygon {
    public final float centerX;
    public final float centerY;
    public final List<CubicCurve> cubics = new ArrayList<>();
    public final List<CornerMarker> features = new ArrayList<>();

    /** vertices holds x0, y0, x1, y1, ... in outline order. */
    public ShapePolygon(float[] vertices) {
        int n = vertices.length / 2;
        float sx = 0F, sy = 0F;
        for (int i = 0; i < n; i++) {
            float x = vertices[2 * i], y = vertices[2 * i + 1];
            sx += x;
            sy += y;
            CubicCurve corner = CubicCurve.straightLine(x, y, x, y);
            cubics.add(corner);
            features.add(new CornerMarker(Collections.singletonList(corner), x, y));
            cubics.add(CubicCurve.straightLine(x, y, vertices[2 * ((i + 1) % n)], vertices[2 * ((i + 1) % n) + 1]));
        }
        this.centerX = sx / n;
        this.centerY = sy / n;
    }
}
