/* Stand-in for a Compose drawing node: a path in its own coordinates. */
package unnamed;

import android.graphics.Path;

public final class jk1 {
    public final Path path;

    public jk1(Path path) {
        this.path = path;
    }
}
