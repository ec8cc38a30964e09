/*
 * Stand-in for Compose Density: converts packed sizes between pixels and dp. Size and DpSize pack
 * two float bit patterns, width high and height low.
 */
package unnamed;

public final class Density {
    public final float density;

    public Density(float density) {
        this.density = density;
    }

    static long packFloats(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    static float high(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    static float low(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }

    /** Size in pixels to DpSize. */
    public long toDpSize(long size) {
        return packFloats(high(size) / density, low(size) / density);
    }

    /** DpSize to Size in pixels. */
    public long toSize(long dpSize) {
        return packFloats(high(dpSize) * density, low(dpSize) * density);
    }
}
