/* Stand-in for SubcomposeLayout's approach/placement scope. */
package unnamed;

public final class Placer {
    public MeasureState state;
    public DirectionNode direction;
}
