/* Stand-in for kotlin.collections.IndexedValue with public index and value fields. */
package unnamed;

public final class IndexedValue {
   public final int index;
   public final Object value;

   public IndexedValue(int index, Object value) {
      this.index = index;
      this.value = value;
   }
}
