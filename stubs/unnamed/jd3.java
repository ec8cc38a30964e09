/* Stand-in for Compose SelectionAdjustment's companion: w is None, which keeps the raw range. */
package unnamed;

public abstract class jd3 {
    public static final jy1 w = (text, start, end) -> TextRange.pack(start, end);
}
