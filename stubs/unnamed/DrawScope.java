/* Stand-in for Compose UI's DrawScope: an Android canvas. */
package unnamed;

import android.graphics.Canvas;

public final class DrawScope {
    public final Canvas canvas;

    public DrawScope(Canvas canvas) {
        this.canvas = canvas;
    }
}
