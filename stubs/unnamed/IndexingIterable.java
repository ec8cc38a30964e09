/* Stand-in for kotlin's IndexingIterable (Iterable.withIndex). */
package unnamed;

import java.util.Iterator;

public final class IndexingIterable implements Iterable {
   public final int kind;
   public IteratorFactory iteratorFactory;

   public IndexingIterable(int kind) {
      this.kind = kind;
   }

   @Override
   public Iterator iterator() {
      return new IndexingIterator((Iterator) iteratorFactory.invoke());
   }
}
