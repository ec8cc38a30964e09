/* Stand-in for kotlin.collections.IndexedValue, under its minified name (a = index, b = value). */
package unnamed;

public final class wp0 {
   public final int a;
   public final Object b;

   public wp0(int a, Object b) {
      this.a = a;
      this.b = b;
   }
}
