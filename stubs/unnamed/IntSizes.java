/* Stand-in for Compose IntSize.toSize(): packed ints to packed floats. */
package unnamed;

public abstract class IntSizes {
    public static long toSize(long intSize) {
        return Density.packFloats((float) (int) (intSize >> 32), (float) (int) intSize);
    }
}
