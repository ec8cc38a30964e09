/*
 * Encrypts and decrypts strings with AES-GCM under a fixed 32-byte key. Each ciphertext is bound
 * to a context and label through additional authenticated data. encrypt returns a JSON object with
 * the version (v), the key id (k), and the Base64 nonce (n) and ciphertext (c). decrypt reads the
 * same fields back and returns null instead of throwing whenever the payload cannot be opened. The
 * key id is computed lazily, once per instance.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class AesGcmCipher {
   public final byte[] key;
   public final Lazy lazyKeyId;
   public static final SecureRandom random = new SecureRandom();

   public AesGcmCipher(byte[] keyBytes) {
      this.key = keyBytes;
      if (keyBytes.length != 32) {
         ErrorChecks.fail("a key is 32 bytes");
         throw null;
      } else {
         // The fence publishes the owner field before the factory is handed to LazyKt.lazy.
         FactoryLambda keyIdFactory = new FactoryLambda(16);
         keyIdFactory.owner = this;
         VarHandle.storeStoreFence();
         this.lazyKeyId = LazyKt.lazy(keyIdFactory);
      }
   }

   public static final JSONObject encrypt(AesGcmCipher cipher, String context, String label, String plaintext) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
      // A fresh random 12-byte nonce per call keeps nonces from repeating under one key; the 128
      // below is the tag length in bits.
      byte[] nonce = new byte[12];
      random.nextBytes(nonce);
      Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
      SecretKeySpec keySpec = new SecretKeySpec(cipher.key, "AES");
      GCMParameterSpec gcmSpec = new GCMParameterSpec(128, nonce);
      aes.init(Cipher.ENCRYPT_MODE, keySpec, gcmSpec);
      // decrypt must be given the same context and label, since the AAD is checked there.
      byte[] data = AadBuilder.build(context, label);
      aes.updateAAD(data);
      data = plaintext.getBytes(Charsets.UTF_8);
      data.getClass();
      // doFinal returns the ciphertext with the GCM tag appended.
      data = aes.doFinal(data);
      JSONObject payload = (new JSONObject()).put("v", 1).put("k", cipher.keyId()).put("n", Base64.getEncoder().encodeToString(nonce)).put("c", Base64.getEncoder().encodeToString(data));
      payload.getClass();
      return payload;
   }

   public final String keyId() {
      return (String)this.lazyKeyId.getValue();
   }

   public final String decrypt(String context, String label, JSONObject payload) {
      Object result;
      decrypted: {
         try {
            int version = payload.optInt("v");
            // Payloads with another version or key id skip decryption and yield null.
            if (version == 1 && Intrinsics.areEqual(payload.optString("k"), this.keyId())) {
               byte[] nonce = Base64.getDecoder().decode(payload.getString("n"));
               byte[] ciphertext = Base64.getDecoder().decode(payload.getString("c"));
               Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
               SecretKeySpec keySpec = new SecretKeySpec(this.key, "AES");
               GCMParameterSpec gcmSpec = new GCMParameterSpec(128, nonce);
               aes.init(Cipher.DECRYPT_MODE, keySpec, gcmSpec);
               byte[] data = AadBuilder.build(context, label);
               aes.updateAAD(data);
               // A wrong key, nonce or AAD, or altered ciphertext, makes doFinal throw on the tag
               // check; the catch below handles it.
               data = aes.doFinal(ciphertext);
               data.getClass();
               result = new String(data, Charsets.UTF_8);
               break decrypted;
            }
         } catch (Throwable error) {
            result = ResultKt.createFailure(error);
            break decrypted;
         }

         result = null;
      }

      if (result instanceof Failure) {
         result = null;
      }

      return (String)result;
   }
}
