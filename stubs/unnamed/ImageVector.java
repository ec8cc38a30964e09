/* Stand-in for Compose UI's ImageVector: a named path on a viewport. */
package unnamed;

import java.util.List;

public final class ImageVector {
    public final String name;
    final float viewportWidth;
    final float viewportHeight;
    final List<PathNode> nodes;

    ImageVector(String name, float viewportWidth, float viewportHeight, List<PathNode> nodes) {
        this.name = name;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.nodes = nodes;
    }
}
