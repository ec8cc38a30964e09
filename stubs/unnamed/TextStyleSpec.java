/* Stand-in for Compose UI's TextStyle: colour, font size and line height. */
package unnamed;

public final class TextStyleSpec {
    public final long color;
    public final long fontSize;
    public final long lineHeight;

    public TextStyleSpec(long color, long fontSize, long lineHeight) {
        this.color = color;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
    }

    /** copy(): mask bit 0 keeps the colour, bit 1 the font size; a zero line height is kept. */
    public static TextStyleSpec copyOf(TextStyleSpec style, long color, long fontSize, Object fontWeight, Object fontStyle, long letterSpacing, long lineHeight, Object textAlign, int mask) {
        return new TextStyleSpec((mask & 1) == 0 ? color : style.color, (mask & 2) == 0 ? fontSize : style.fontSize, lineHeight != 0 ? lineHeight : style.lineHeight);
    }
}
