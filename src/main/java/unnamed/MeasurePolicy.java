/*
 * A contract for laying out a list of measurables. measure takes packed constraints and returns a
 * result; the four intrinsic queries return a minimum or maximum width for a given height, or
 * height for a given width.
 */
package unnamed;

import java.util.List;

public interface MeasurePolicy {

    int minIntrinsicWidth(
        DensityScope lifecycle,
        List measurables,
        int availableHeight);

    int minIntrinsicHeight(
        DensityScope source,
        List measurables,
        int availableWidth);

    MeasureResult measure(
        LayoutDirectionOwner measureScope,
        List measurables,
        long constraints);

    int maxIntrinsicWidth(
        DensityScope node,
        List measurables,
        int availableHeight);

    int maxIntrinsicHeight(
        DensityScope observer,
        List measurables,
        int availableWidth);
}
