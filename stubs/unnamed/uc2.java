/* Stand-in for Compose TextRange: start in the high 32 bits and end in the low 32 bits of a long, boxed. */
package unnamed;

public final class uc2 {
    public final long packed;

    public uc2(long packed) {
        this.packed = packed;
    }

    public static long pack(int start, int end) {
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }

    public static int start(long range) {
        return (int) (range >> 32);
    }

    public static int end(long range) {
        return (int) range;
    }

    public static uc2 a(long range) {
        return new uc2(range);
    }

    public static boolean b(long range, uc2 other) {
        return other != null && other.packed == range;
    }

    /** Collapsed: start == end. */
    public static boolean d(long range) {
        return start(range) == end(range);
    }
}
