/* Stand-in for kotlin's IndexingIterator, under its minified name: items with their index. */
package unnamed;

import java.util.Iterator;

public final class x implements Iterator {
   public final Iterator i;
   private int index;

   public x(Iterator i) {
      this.i = i;
   }

   @Override
   public boolean hasNext() {
      return i.hasNext();
   }

   @Override
   public Object next() {
      return new wp0(index++, i.next());
   }
}
