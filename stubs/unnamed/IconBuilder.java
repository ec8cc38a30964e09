/* Stand-in for Compose UI's ImageVector.Builder. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IconBuilder {
    final String name;
    final float viewportWidth;
    final float viewportHeight;
    final ArrayList<PathNode> nodes = new ArrayList<>();

    /**
     * Drops width, height, tint, blendMode and autoMirror, which ImageVector.Builder keeps.
     */
    public IconBuilder(String name, float width, float height, float viewportWidth, float viewportHeight, long tint, int blendMode, boolean autoMirror, int mask) {
        this.name = name;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    public static void addPath(IconBuilder builder, ArrayList nodes, SolidBrush fill, int mask) {
        builder.nodes.addAll((List<PathNode>) nodes);
    }

    public ImageVector build() { return new ImageVector(name, viewportWidth, viewportHeight, nodes); }
}
