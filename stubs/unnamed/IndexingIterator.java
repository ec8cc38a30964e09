/* Stand-in for kotlin's IndexingIterator: items with their index. */
package unnamed;

import java.util.Iterator;

public final class IndexingIterator implements Iterator {
   public final Iterator iterator;
   private int index;

   public IndexingIterator(Iterator iterator) {
      this.iterator = iterator;
   }

   @Override
   public boolean hasNext() {
      return iterator.hasNext();
   }

   @Override
   public Object next() {
      // Overflowing index wraps; Kotlin's throws ArithmeticException.
      return new IndexedValue(index++, iterator.next());
   }
}
