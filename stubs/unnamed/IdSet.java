/* Stand-in for androidx.collection MutableIntSet with an initial capacity. */
package unnamed;

public final class IdSet extends java.util.HashSet<Integer> {
    public IdSet(int capacity) {
        super(capacity);
    }
}
