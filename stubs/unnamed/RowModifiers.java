/* Stand-in for Compose foundation's RowScope.weight(1f). */
package unnamed;

public final class RowModifiers {
    public static UiModifier fill() {
        return UiModifier.of(EmptyModifier.INSTANCE, UiModifier.WEIGHT, new float[]{1}, null, null);
    }
}
