/* Stand-in for Compose SubcomposeLayoutState: the reuse policy and the state of the node it is attached to. */
package unnamed;

public final class NodeHolder {
    public final ReusePolicy reusePolicy;
    public MeasureState measureState;

    public NodeHolder(ReusePolicy reusePolicy) {
        this.reusePolicy = reusePolicy;
    }

    public MeasureState getMeasureState() {
        MeasureState state = measureState;
        if (state == null) {
            throw new IllegalArgumentException("SubcomposeLayoutState is not attached to SubcomposeLayout");
        }
        return state;
    }
}
