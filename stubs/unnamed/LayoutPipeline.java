/* Stand-in for Compose LayoutNodeLayoutDelegate: its measure and optional lookahead passes. */
package unnamed;

public final class LayoutPipeline {
    public final MeasurePass measurePass = new MeasurePass();
    public LookaheadPass lookaheadPass;
}
