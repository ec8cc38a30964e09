/* Stand-in for Compose foundation's padding modifiers. */
package unnamed;

public final class Paddings {
    public static UiModifier symmetric(UiModifier modifier, float horizontal, float vertical) {
        return UiModifier.of(modifier, UiModifier.PADDING, new float[]{horizontal, vertical, horizontal, vertical}, null, null);
    }

    public static UiModifier all(UiModifier modifier, float all) {
        return symmetric(modifier, all, all);
    }

    public static UiModifier padding(UiModifier modifier, float start, float top, float end, float bottom, int mask) {
        // The mask is ignored here, and negative values are accepted, whereas Compose's padding
        // throws for them.
        return UiModifier.of(modifier, UiModifier.PADDING, new float[]{start, top, end, bottom}, null, null);
    }
}
