/* Stand-in for Compose foundation's size modifiers. */
package unnamed;

public final class SizeModifiers {
    public static final FillModifier fillWidth = new FillModifier(false);
    public static final FillModifier fillSize = new FillModifier(true);

    public static UiModifier size(UiModifier modifier, float size) {
        return UiModifier.of(modifier, UiModifier.SIZE, new float[]{size, size}, null, null);
    }

    /** size(width, height); the two minimum arguments and the mask are unused here. */
    public static UiModifier withSize(UiModifier modifier, float width, float height, float minWidth, float minHeight, int mask) {
        return UiModifier.of(modifier, UiModifier.SIZE, new float[]{width, height}, null, null);
    }
}
