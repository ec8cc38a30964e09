/*
 * Modifier element that creates and updates a JobStack node carrying an Operation. It compares
 * equal to another element only when both hold the identical Operation instance.
 */
package unnamed;

final class NodeElement extends ElementSpec {
   public Operation node;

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
         Operation own = this.node;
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
      Operation own = this.node;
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
