/* Stand-in for Compose Placeable: a measured child with its packed size (width high, height low). */
package unnamed;

public abstract class Placeable {
    public long measuredSize;

    public final void setMeasuredSize(long size) {
        measuredSize = size;
    }

    /** Places the child at a packed position with a z-index and a layer block. */
    public abstract void placeAt(long position, float zIndex, kotlin.jvm.functions.Function1 layerBlock);

    /** The child's position of an alignment line, MIN_VALUE when it has none. */
    public abstract int get(AlignmentKey line);
}
