/* Stand-in for a Compose drawing node: a path in its own coordinates. */
package unnamed;

import android.graphics.Path;

public final class DrawingNode {
    public final Path path;

    public DrawingNode(Path path) {
        this.path = path;
    }
}
