/* Stand-in for Compose UI's PathBuilder under its minified name: collects path nodes (v moveTo,
 * t lineTo, u lineToRelative, q/r horizontal, H vertical relative, i/j curves, y reflective
 * relative curve, g close; h is the node list). */
package unnamed;

import java.util.ArrayList;

public final class sk0 {
    public final ArrayList h;

    public sk0(int capacity) { h = new ArrayList<>(capacity); }

    private void add(char command, float... args) { h.add(new PathNode(command, args)); }

    public void v(float x, float y) { add('M', x, y); }
    public void t(float x, float y) { add('L', x, y); }
    public void u(float dx, float dy) { add('l', dx, dy); }
    public void q(float x) { add('H', x); }
    public void r(float dx) { add('h', dx); }
    public void verticalLineTo(float y) { add('V', y); }
    public void H(float dy) { add('v', dy); }
    public void i(float x1, float y1, float x2, float y2, float x3, float y3) { add('C', x1, y1, x2, y2, x3, y3); }
    public void j(float x1, float y1, float x2, float y2, float x3, float y3) { add('c', x1, y1, x2, y2, x3, y3); }
    public void reflectiveCurveTo(float x2, float y2, float x3, float y3) { add('S', x2, y2, x3, y3); }
    public void y(float x2, float y2, float x3, float y3) { add('s', x2, y2, x3, y3); }
    public void g() { add('Z'); }
}
