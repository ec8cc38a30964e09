/* Stand-in for kotlin's IntProgressionIterator with a public hasMore field. */
package unnamed;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IndexIterator extends IntIterator {
    public boolean hasMore;
    private final int finalElement;
    private final int step;
    private int next;

    public IndexIterator(int first, int last, int step) {
        this.finalElement = last;
        this.step = step;
        this.hasMore = step > 0 ? first <= last : first >= last;
        this.next = hasMore ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public int nextInt() {
        int value = next;
        if (value == finalElement) {
            if (!hasMore) {
                throw new NoSuchElementException();
            }
            hasMore = false;
        } else {
            next += step;
        }
        return value;
    }
}
