/* Stand-in for Compose foundation's columnMeasurePolicy. */
package unnamed;

public final class ColumnLayouts {
    public static MeasurePolicy columnMeasurePolicy(ArrangementSpec arrangement, VerticalAlignment alignment, UiComposer composer, int changed) {
        return new ViewPolicy(ViewPolicy.COLUMN, arrangement, alignment);
    }

    /** A scrolling column (LazyColumn's place in this renderer). */
    public static MeasurePolicy scrolling(ArrangementSpec arrangement) {
        return new ViewPolicy(ViewPolicy.SCROLL, arrangement, null);
    }
}
