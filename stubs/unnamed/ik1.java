/* Stand-in for Compose UI's DrawScope: an Android canvas. */
package unnamed;

import android.graphics.Canvas;

public final class ik1 {
    public final Canvas canvas;

    public ik1(Canvas canvas) {
        this.canvas = canvas;
    }
}
