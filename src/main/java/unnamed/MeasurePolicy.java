/*
 * A contract for laying out a list of measurables. measure takes packed constraints and returns a
 * result; the four intrinsic queries return a minimum or maximum width for a given height, or
 * height for a given width.
 */
package unnamed;

import java.util.List;

public interface MeasurePolicy {

    int minIntrinsicWidth(
        DensityScope scope,
        List measurables,
        int availableHeight);

    int minIntrinsicHeight(
        DensityScope scope,
        List measurables,
        int availableWidth);

    MeasureResult measure(
        LayoutDirectionOwner measureScope,
        List measurables,
        long constraints);

    int maxIntrinsicWidth(
        DensityScope scope,
        List measurables,
        int availableHeight);

    int maxIntrinsicHeight(
        DensityScope scope,
        List measurables,
        int availableWidth);
}
