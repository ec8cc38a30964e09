/*
 * Stand-in for androidx.graphics.shapes MeasuredPolygon: the polygon's cubics measured by the angle
 * they sweep around a center, as progress ranges over [0, 1], and its features at their progress.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class PolygonShape extends AbstractList {
    public final Point2 measurer;
    public final List features;
    public final ArrayList segments = new ArrayList();

    /** outline holds cubics.size() + 1 progress values from 0 to 1; empty cubics are dropped. */
    public PolygonShape(Point2 measurer, List features, List cubics, FloatArrayBuilder outline) {
        this.measurer = measurer;
        this.features = features;
        float start = 0F;
        for (int i = 0; i < cubics.size(); i++) {
            if (outline.get(i + 1) - outline.get(i) > 1.0E-4F) {
                segments.add(new MeasuredSegment((CubicCurve) cubics.get(i), measurer, start, outline.get(i + 1)));
                start = outline.get(i + 1);
            }
        }
        ((MeasuredSegment) segments.get(segments.size() - 1)).endProgress = 1F;
    }

    public static PolygonShape measure(Point2 measurer, ShapePolygon polygon) {
        List<CubicCurve> cubics = polygon.cubics;
        float[] sums = new float[cubics.size() + 1];
        for (int i = 0; i < cubics.size(); i++) {
            sums[i + 1] = sums[i] + measurer.sweep(cubics.get(i), 1F);
        }
        float total = sums[cubics.size()];
        FloatArrayBuilder outline = new FloatArrayBuilder(sums.length);
        for (float sum : sums) {
            outline.add(sum / total);
        }
        ArrayList features = new ArrayList();
        for (CornerMarker corner : polygon.features) {
            int first = cubics.indexOf(corner.cubics.get(0));
            int last = cubics.indexOf(corner.cubics.get(corner.cubics.size() - 1));
            features.add(new ProgressPoint(MathUtils.positiveMod((outline.get(first) + outline.get(last + 1)) / 2F, 1F), corner));
        }
        return new PolygonShape(measurer, features, cubics, outline);
    }

    @Override
    public Object get(int index) {
        return segments.get(index);
    }

    @Override
    public int size() {
        return segments.size();
    }
}
