/* Stand-in for Compose TextRange: start in the high 32 bits and end in the low 32 bits of a long, boxed. */
package unnamed;

public final class TextRange {
    public final long packedValue;

    public TextRange(long packedValue) {
        this.packedValue = packedValue;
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

    public static TextRange box(long range) {
        return new TextRange(range);
    }

    public static boolean equals(long range, TextRange other) {
        return other != null && other.packedValue == range;
    }

    /** Collapsed: start == end. */
    public static boolean getCollapsed(long range) {
        return start(range) == end(range);
    }
}
