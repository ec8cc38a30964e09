/* Stand-in for Compose foundation's box measure policy. */
package unnamed;

public final class PairingDrawer {
    public static MeasurePolicy boxPolicy(VerticalAlignment alignment, boolean propagateMinConstraints) {
        return new LayoutPolicy(LayoutPolicy.BOX, null, alignment);
    }
}
