package unnamed;

import kotlin.jvm.functions.Function0;

/** Lazily computed values; kind 16: the key id of the AesGcmCipher in owner. */
public final class FactoryLambda implements Function0 {
   public final int kind;
   public Object owner;

   public FactoryLambda(int kind) {
      this.kind = kind;
   }

   @Override
   public Object invoke() {
      switch (kind) {
         case 16:
            return KeyCodec.keyId(((AesGcmCipher) owner).key);
         default:
            throw new IllegalStateException("kind " + kind);
      }
   }
}
