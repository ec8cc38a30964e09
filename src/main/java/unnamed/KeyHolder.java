package unnamed;

import java.util.function.Supplier;

/** Where the sync pass gets the current sync key (the manager's stored key). */
public final class KeyHolder {
   public Supplier<AesGcmCipher> keyState;
}
