/*
 * Modifier element that creates and updates a JobStack node carrying a Function1. It compares
 * equal to another element only when both hold the identical Function1 instance.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

final class NodeElement extends ElementSpec {
   public Function1 node;

   public NodeElement() {
   }

   @Override
   public final boolean equals(Object other) {
      boolean same = true;
      if (this == other) {
         return true;
      } else if (!(other instanceof NodeElement)) {
         return false;
      } else {
         Function1 own = this.node;
         NodeElement element = (NodeElement)other;
         if (own != element.node) {
            same = false;
         }

         return same;
      }
   }

   /**
    * create and update both copy node into the JobStack's operation field, so an existing node is
    * refreshed in place instead of rebuilt.
    */
   @Override
   public final ModifierNode create() {
      Function1 own = this.node;
      JobStack created = new JobStack();
      created.operation = own;
      return created;
   }

   @Override
   public final void update(ModifierNode target) {
      ((JobStack)target).operation = this.node;
   }

   @Override
   public final int hashCode() {
      return this.node.hashCode();
   }
}
