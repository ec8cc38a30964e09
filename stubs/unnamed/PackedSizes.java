/* Stand-in for packed-size equality. */
package unnamed;

public abstract class PackedSizes {
    public static boolean equal(long a, long b) {
        return a == b;
    }
}
