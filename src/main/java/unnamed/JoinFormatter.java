/*
 * For kind 2, every joined item becomes "?"; any other kind throws IllegalStateException, but only
 * when invoke is called, not at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** joinToString transforms; kind 2: every item becomes a "?" placeholder. */
public final class JoinFormatter implements Function1 {
   public final int kind;

   public JoinFormatter(int kind) {
      this.kind = kind;
   }

   @Override
   public Object invoke(Object item) {
      switch (kind) {
         case 2:
            return "?";
         default:
            throw new IllegalStateException("kind " + kind);
      }
   }
}
