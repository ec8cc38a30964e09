package unnamed;

/** Chunking arguments must be positive. */
public final class WindowCheck {
   public static void check(int size, int step) {
      if (size <= 0 || step <= 0) {
         throw new IllegalArgumentException("size " + size + " and step " + step + " must be greater than zero.");
      }
   }
}
