/* Stand-in for the window size in pixels (packed ints) and in dp (packed floats). */
package unnamed;

public final class WindowSizeInfo {
    public final long size;
    public final long dpSize;

    public WindowSizeInfo(long size, long dpSize) {
        this.size = size;
        this.dpSize = dpSize;
    }
}
