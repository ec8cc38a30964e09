/* Stand-in for Compose UI's ImageVector.Builder under its minified name (b adds a path, d builds). */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class hp0 {
    final String name;
    final float viewportWidth;
    final float viewportHeight;
    final ArrayList<PathNode> nodes = new ArrayList<>();

    public hp0(String name, float width, float height, float viewportWidth, float viewportHeight, long tint, int blendMode, boolean autoMirror, int mask) {
        this.name = name;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    public static void b(hp0 builder, ArrayList nodes, SolidBrush fill, int mask) {
        builder.nodes.addAll((List<PathNode>) nodes);
    }

    public ImageVector d() { return new ImageVector(name, viewportWidth, viewportHeight, nodes); }
}
