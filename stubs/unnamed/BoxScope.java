/* Stand-in for Compose foundation's BoxScope.align. */
package unnamed;

public final class BoxScope {
    public static UiModifier align(UiModifier modifier, VerticalAlignment alignment) {
        return UiModifier.of(modifier, UiModifier.ALIGN, null, alignment, null);
    }
}
