/* Stand-in for Compose foundation's rowMeasurePolicy. */
package unnamed;

public final class RowLayouts {
    /**
     * The composer and changed arguments are ignored.
     */
    public static MeasurePolicy policy(ArrangementSpec arrangement, VerticalAlignment alignment, UiComposer composer, int changed) {
        return new ViewPolicy(ViewPolicy.ROW, arrangement, alignment);
    }
}
