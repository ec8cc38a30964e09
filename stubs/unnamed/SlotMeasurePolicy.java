/*
 * Stand-in for SubcomposeLayout's measure policy: measuring runs the given block with the
 * measure scope and constraints; intrinsic measurements are refused with the message.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SlotMeasurePolicy implements MeasurePolicy {
    public final MeasureState state;
    public final Function2 block;
    public final String message;

    public SlotMeasurePolicy(MeasureState state, Function2 block, String message) {
        this.state = state;
        this.block = block;
        this.message = message;
    }

    @Override
    public MeasureResult measure(LayoutDirectionOwner scope, List measurables, long constraints) {
        return (MeasureResult) block.invoke(state.direction, constraints);
    }

    @Override
    public int minIntrinsicWidth(DensityScope scope, List measurables, int height) {
        throw new IllegalStateException(message);
    }

    @Override
    public int minIntrinsicHeight(DensityScope scope, List measurables, int width) {
        throw new IllegalStateException(message);
    }

    @Override
    public int maxIntrinsicWidth(DensityScope scope, List measurables, int height) {
        throw new IllegalStateException(message);
    }

    @Override
    public int maxIntrinsicHeight(DensityScope scope, List measurables, int width) {
        throw new IllegalStateException(message);
    }
}
