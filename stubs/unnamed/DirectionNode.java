/* Stand-in for SubcomposeLayout's measure scope: the state it belongs to and its layout direction. */
package unnamed;

public final class DirectionNode {
    public MeasureState state;
    public LayoutDirection direction;
}
