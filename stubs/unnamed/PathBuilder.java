/* Stand-in for Compose UI's PathBuilder: collects path nodes. */
package unnamed;

import java.util.ArrayList;

public final class PathBuilder {
    public final ArrayList nodes;

    public PathBuilder(int capacity) { nodes = new ArrayList<>(capacity); }

    private void add(char command, float... args) { nodes.add(new PathNode(command, args)); }

    /**
     * These return void here, while Compose's PathBuilder methods return the builder for chaining.
     */
    public void moveTo(float x, float y) { add('M', x, y); }
    public void lineTo(float x, float y) { add('L', x, y); }
    public void lineToRelative(float dx, float dy) { add('l', dx, dy); }
    public void horizontalLineTo(float x) { add('H', x); }
    public void horizontalLineToRelative(float dx) { add('h', dx); }
    public void verticalLineTo(float y) { add('V', y); }
    public void verticalLineToRelative(float dy) { add('v', dy); }
    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) { add('C', x1, y1, x2, y2, x3, y3); }
    public void curveToRelative(float x1, float y1, float x2, float y2, float x3, float y3) { add('c', x1, y1, x2, y2, x3, y3); }
    public void reflectiveCurveTo(float x2, float y2, float x3, float y3) { add('S', x2, y2, x3, y3); }
    public void reflectiveCurveToRelative(float x2, float y2, float x3, float y3) { add('s', x2, y2, x3, y3); }
    public void close() { add('Z'); }
}
