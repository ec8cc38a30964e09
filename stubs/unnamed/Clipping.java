/* Stand-in for Compose UI's clip modifier. */
package unnamed;

public final class Clipping {
    public static UiModifier clip(UiModifier modifier, RoundedShape shape) {
        return UiModifier.of(modifier, UiModifier.CLIP, null, shape, null);
    }
}
