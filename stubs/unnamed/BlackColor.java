/* Stand-in for Compose UI's Color: the packed long form (sRGB ARGB in the high 32 bits). */
package unnamed;

public final class BlackColor {
    public static final long BLACK = ComposeUtils.intColor(0xFF000000);
    public static final long UNSPECIFIED = 16L;

    public final long value;

    private BlackColor(long value) { this.value = value; }

    public static BlackColor box(long value) { return new BlackColor(value); }

    public static long withAlpha(float alpha, long color) {
        int argb = toArgb(color);
        return ComposeUtils.intColor((Math.round(alpha * 255) << 24) | (argb & 0xFFFFFF));
    }

    public static int toArgb(long color) { return (int) (color >>> 32); }
}
