/* Stand-in for Compose UI's TextUnit: sp packed with its type in the high bits. */
package unnamed;

public final class TextUnits {
    public static long sp(int value) { return (1L << 32) | (Float.floatToIntBits(value) & 0xFFFFFFFFL); }

    static float value(long unit) { return Float.intBitsToFloat((int) unit); }
}
