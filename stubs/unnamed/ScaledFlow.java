/* Stand-in for the wrapper of a FlowSource with a float scale. */
package unnamed;

public final class ScaledFlow {
    public final FlowSource source;
    public final float scale;

    public ScaledFlow(FlowSource source, float scale) {
        this.source = source;
        this.scale = scale;
    }
}
