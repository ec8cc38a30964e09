/* Stand-in for kotlin's `{ list.iterator() }` lambda of Iterable.withIndex. */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class IteratorFactory implements Function0 {
   public final int kind;
   public List list;

   public IteratorFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public Object invoke() {
      return list.iterator();
   }
}
