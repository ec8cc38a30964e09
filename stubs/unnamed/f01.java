/*
 * Stand-in for Compose's text-field layout state: d() gives the layout result, null before layout.
 * The layout is one line of fixed-width characters.
 */
package unnamed;

public final class f01 {
    public float charWidth;

    public f01 d() {
        return charWidth > 0F ? this : null;
    }

    /** The character offset nearest to the x of a packed Offset (x float bits high, y low). */
    public int offsetAt(long position, int length) {
        float x = Float.intBitsToFloat((int) (position >> 32));
        return Math.max(0, Math.min(length, Math.round(x / charWidth)));
    }
}
