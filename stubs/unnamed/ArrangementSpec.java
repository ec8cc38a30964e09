/* Stand-in for Compose foundation's Arrangement: the gap between children, in dp. */
package unnamed;

public final class ArrangementSpec {
    final float spacing;

    ArrangementSpec(float spacing) { this.spacing = spacing; }
}
