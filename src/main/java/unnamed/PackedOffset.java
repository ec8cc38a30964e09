/*
 * Holds a 2D offset as one long: the high 32 bits are the bits of the x float and the low 32 bits
 * are the bits of the y float. Static helpers unpack both halves, do the arithmetic in float and
 * repack, so callers can work on raw longs without allocating. Instances wrap a value for
 * equality, hashing and printing.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class PackedOffset {
    public long packedValue;

    /**
     * Wraps the packed value. The store-store fence keeps the field write from being reordered
     * after later stores, such as the one that publishes the new object.
     */
    public static final PackedOffset create(long packedValue) {
        PackedOffset packedOffset = new PackedOffset();
        packedOffset.packedValue = packedValue;
        VarHandle.storeStoreFence();
        return packedOffset;
    }

    /**
     * Bit 1 of flags keeps the original x, otherwise x becomes 0. Bit 2 keeps the original y,
     * otherwise defaultY is used. With flags 2 and an offset of (4, 7), the result is (0, 7).
     */
    public static long copy(long packedValue, float defaultY, int flags) {
        float y;

        float x = (flags & 1) != 0 ? Float.intBitsToFloat((int) (packedValue >> 32)) : 0.0f;
        if ((flags & 2) != 0) {
            y = Float.intBitsToFloat((int) (packedValue & 4294967295L));
        } else {
            y = defaultY;
        }
        long xBits = ((long) Float.floatToRawIntBits(x)) << 32;
        return xBits | (Float.floatToRawIntBits(y) & 4294967295L);
    }

    /**
     * Divides both halves by divisor. Float division never throws, so a divisor of 0 gives
     * infinities, or NaN for a half that is zero.
     */
    public static final long div(float divisor, long packedValue) {
        float x = Float.intBitsToFloat((int) (packedValue >> 32));
        float y = Float.intBitsToFloat((int) (packedValue & 4294967295L));
        long xBits = Float.floatToRawIntBits(x / divisor);
        long yBits = Float.floatToRawIntBits(y / divisor);
        return (xBits << 32) | (yBits & 4294967295L);
    }

    public static final boolean isSameAs(long packedValue, long other) {
        return packedValue == other;
    }

    /**
     * Euclidean length of the offset: (3, 4) gives 5.
     */
    public static final float getDistance(long packedValue) {
        float x = Float.intBitsToFloat((int) (packedValue >> 32));
        float y = Float.intBitsToFloat((int) (packedValue & 4294967295L));
        return (float) Math.sqrt((y * y) + (x * x));
    }

    /**
     * Subtracts component by component, and plus below adds the same way. (5, 2) minus (1, 3)
     * gives (4, -1).
     */
    public static final long minus(long packedValue, long other) {
        float x1 = Float.intBitsToFloat((int) (packedValue >> 32));
        float x2 = Float.intBitsToFloat((int) (other >> 32));
        float y1 = Float.intBitsToFloat((int) (packedValue & 4294967295L));
        float y2 = Float.intBitsToFloat((int) (other & 4294967295L));
        long xBits = ((long) Float.floatToRawIntBits(x1 - x2)) << 32;
        return xBits | (Float.floatToRawIntBits(y1 - y2) & 4294967295L);
    }

    public static final long plus(long packedValue, long other) {
        float x1 = Float.intBitsToFloat((int) (packedValue >> 32));
        float x2 = Float.intBitsToFloat((int) (other >> 32));
        float y1 = Float.intBitsToFloat((int) (packedValue & 4294967295L));
        float y2 = Float.intBitsToFloat((int) (other & 4294967295L));
        long xBits = ((long) Float.floatToRawIntBits(x1 + x2)) << 32;
        return xBits | (Float.floatToRawIntBits(y1 + y2) & 4294967295L);
    }

    public static final long times(float factor, long packedValue) {
        float x = Float.intBitsToFloat((int) (packedValue >> 32));
        float y = Float.intBitsToFloat((int) (packedValue & 4294967295L));
        long xBits = Float.floatToRawIntBits(x * factor);
        long yBits = Float.floatToRawIntBits(y * factor);
        return (xBits << 32) | (yBits & 4294967295L);
    }

    public static String describe(long packedValue) {
        // Values whose masked bits equal the fixed pattern print as Offset.Unspecified; all others
        // print both components.
        if ((packedValue & 9223372034707292159L) != 9205357640488583168L) {
            return StringConcat.concat(new String[]{"Offset(", FloatFormat.toText(Float.intBitsToFloat((int) (packedValue >> 32))), ", ", FloatFormat.toText(Float.intBitsToFloat((int) (packedValue & 4294967295L))), ")"});
        }
        return "Offset.Unspecified";
    }

    /**
     * Equality compares raw bits, so 0.0 and -0.0 differ, while two identical NaN patterns are
     * equal.
     */
    public final boolean equals(Object other) {
        long packed = this.packedValue;
        if (!(other instanceof PackedOffset) || packed != ((PackedOffset) other).packedValue) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        return describe(this.packedValue);
    }
}
