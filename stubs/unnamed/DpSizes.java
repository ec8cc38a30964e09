/* Stand-in for Compose DpSize(width, height). */
package unnamed;

public abstract class DpSizes {
    public static long of(int width, int height) {
        return Density.packFloats(width, height);
    }
}
