package unnamed;

import kotlin.jvm.functions.Function0;

/** Factories; kind 0: a layout node; kinds 10-12: the history screen's saved search text, board
 * and device filter; kind 16: the key id of the AesGcmCipher in owner. */
public final class FactoryLambda implements Function0 {
   public final int kind;
   public Object owner;

   public FactoryLambda(int kind) {
      this.kind = kind;
   }

   @Override
   public Object invoke() {
      switch (kind) {
         case 0:
            return new UiNode();
         case 10:
            return StateFactory.mutable("");
         case 11:
         case 12:
            return StateFactory.mutable(null);
         case 16:
            return KeyCodec.keyId(((AesGcmCipher) owner).key);
         default:
            throw new IllegalStateException("kind " + kind);
      }
   }
}
