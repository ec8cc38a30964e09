/* Stand-in for SubcomposeLayout's reusable slot-id pool. */
package unnamed;

public final class IdPool {
    public final int maxSize;
    public IdSet ids;

    public IdPool(int maxSize) {
        this.maxSize = maxSize;
    }
}
