/* Stand-in for Compose foundation's box measure policy, and for drawing one placed node. */
package unnamed;

import android.graphics.Paint;

public final class PairingDrawer {
    public static MeasurePolicy boxPolicy(VerticalAlignment alignment, boolean propagateMinConstraints) {
        return new ViewPolicy(ViewPolicy.BOX, null, alignment);
    }

    /** Fills the node's path at its placement, in the colour; mirrored when the direction is right-to-left. */
    public static void drawNode(DrawScope scope, DrawingNode node, Placement placement, int layoutDirection, float width, float height, long color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(BlackColor.toArgb(color));
        scope.canvas.save();
        if (layoutDirection == 1) {
            scope.canvas.scale(-1, 1, width / 2, height / 2);
        }
        scope.canvas.translate(placement.left, placement.top);
        scope.canvas.drawPath(node.path, paint);
        scope.canvas.restore();
    }
}
