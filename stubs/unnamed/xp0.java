/* Stand-in for kotlin's IndexingIterable (Iterable.withIndex), under its minified name. */
package unnamed;

import java.util.Iterator;

public final class xp0 implements Iterable {
   public final int kind;
   public cq h;

   public xp0(int kind) {
      this.kind = kind;
   }

   @Override
   public Iterator iterator() {
      return new x((Iterator) h.invoke());
   }
}
