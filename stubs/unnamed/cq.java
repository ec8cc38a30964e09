/* Stand-in for kotlin's `{ list.iterator() }` lambda of Iterable.withIndex, under its minified name. */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class cq implements Function0 {
   public final int kind;
   public List h;

   public cq(int kind) {
      this.kind = kind;
   }

   @Override
   public Object invoke() {
      return h.iterator();
   }
}
