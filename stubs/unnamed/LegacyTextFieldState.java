/*
 * Stand-in for Compose LegacyTextFieldState, the text field's layout state: getLayoutResult() gives
 * the layout result, null before layout. The layout is one line of fixed-width characters.
 */
package unnamed;

public final class LegacyTextFieldState {
    public float charWidth;

    public LegacyTextFieldState getLayoutResult() {
        return charWidth > 0F ? this : null;
    }

    /** The character offset nearest to the x of a packed Offset (x float bits high, y low). */
    public int offsetAt(long position, int length) {
        float x = Float.intBitsToFloat((int) (position >> 32));
        return Math.max(0, Math.min(length, Math.round(x / charWidth)));
    }
}
