/* Stand-in for the row, column and box measure policies of Compose foundation: UiNode picks the
 * Android layout (LinearLayout or FrameLayout) by kind, so no measuring happens here. */
package unnamed;

import java.util.List;

public final class ViewPolicy implements MeasurePolicy {
    static final int ROW = 0, COLUMN = 1, BOX = 2, SCROLL = 3;

    final int kind;
    final ArrangementSpec arrangement;
    final VerticalAlignment alignment;

    ViewPolicy(int kind, ArrangementSpec arrangement, VerticalAlignment alignment) {
        this.kind = kind;
        this.arrangement = arrangement;
        this.alignment = alignment;
    }

    @Override
    public int minIntrinsicWidth(DensityScope scope, List measurables, int height) { return 0; }

    @Override
    public int minIntrinsicHeight(DensityScope scope, List measurables, int width) { return 0; }

    @Override
    public MeasureResult measure(LayoutDirectionOwner scope, List measurables, long constraints) { return null; }

    @Override
    public int maxIntrinsicWidth(DensityScope scope, List measurables, int height) { return 0; }

    @Override
    public int maxIntrinsicHeight(DensityScope scope, List measurables, int width) { return 0; }
}
