/*
 * Orders clips ascending by integers looked up in a captured map; other kinds throw.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

/** Comparators; kind 0: clips by their position on a board (captured: clip id -> index). */
public final class ComparatorLambda implements Comparator {
   public final int kind;
   public Object captured;

   public ComparatorLambda(int kind) {
      this.kind = kind;
   }

   @Override
   public int compare(Object a, Object b) {
      switch (kind) {
         case 0: {
            Map positions = (Map) captured;
            // Each compared clip's id must be in the map: a missing one gives null, and unboxing
            // it throws. Positions 3 and 1 put the second clip first.
            return Integer.compare((Integer) positions.get(((ClipRequest) a).id), (Integer) positions.get(((ClipRequest) b).id));
         }
         default:
            throw new IllegalStateException("kind " + kind);
      }
   }
}
