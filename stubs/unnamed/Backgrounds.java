/* Stand-in for Compose foundation's background modifier. */
package unnamed;

public final class Backgrounds {
    public static UiModifier background(UiModifier modifier, long color, Object shape) {
        return UiModifier.of(modifier, UiModifier.BACKGROUND, null, color, shape);
    }
}
