package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;

/** The sync key's ciphertexts open only with the same key, context and label. */
public class AesGcmCipherTest {
   private static AesGcmCipher key(int seed) {
      byte[] bytes = new byte[32];
      bytes[0] = (byte) seed;
      return new AesGcmCipher(bytes);
   }

   @Test
   public void ciphertextOpensOnlyForItsKeyContextAndLabel() throws Exception {
      AesGcmCipher key = key(1);
      JSONObject payload = AesGcmCipher.encrypt(key, "clips", "id1", "{\"text\":\"hi\"}");
      assertEquals(key.keyId(), payload.getString("k"));
      assertEquals("{\"text\":\"hi\"}", key.decrypt("clips", "id1", payload));
      assertNull(key.decrypt("clips", "id2", payload));
      assertNull(key.decrypt("boards", "id1", payload));
      assertNull(key(2).decrypt("clips", "id1", payload));
      // same key bytes, same id; another key, another id
      assertEquals(key.keyId(), key(1).keyId());
      assertNotEquals(key.keyId(), key(2).keyId());
   }
}
