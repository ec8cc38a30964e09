package unnamed;

import java.nio.charset.StandardCharsets;

/** Additional authenticated data binding a ciphertext to its context (table) and label (row id). */
public final class AadBuilder {
   public static byte[] build(String context, String label) {
      return ("cliplark/" + context + "/" + label).getBytes(StandardCharsets.UTF_8);
   }
}
