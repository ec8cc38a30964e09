/* Stand-in for Compose animation's expand/shrink spec (shown at once here). */
package unnamed;

public final class ExpandSpec {
    public ExpandSpec(VerticalAlignment alignment, boolean clip) { }
}
