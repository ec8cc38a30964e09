package unnamed;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;
import java.util.UUID;

/** Key ids and the P-256 public keys of pairing. */
public final class KeyCodec {
   /** HKDF info of the key wrapped for another device. */
   public static final byte[] info = "cliplark-pair-v1".getBytes(StandardCharsets.UTF_8);

   /** A stable id for key material: SHA-256 of it, as a version-4-shaped UUID (the keys.id form). */
   public static String keyId(byte[] material) {
      try {
         byte[] hash = MessageDigest.getInstance("SHA-256").digest(material);
         hash[6] = (byte) ((hash[6] & 0x0f) | 0x40);
         hash[8] = (byte) ((hash[8] & 0x3f) | 0x80);
         long high = new BigInteger(1, Arrays.copyOfRange(hash, 0, 8)).longValue();
         long low = new BigInteger(1, Arrays.copyOfRange(hash, 8, 16)).longValue();
         return new UUID(high, low).toString();
      } catch (GeneralSecurityException e) {
         throw new IllegalStateException(e);
      }
   }

   /** The 65-byte uncompressed point 0x04 || X || Y as a P-256 public key. */
   public static PublicKey decodePublicKey(byte[] point) throws GeneralSecurityException {
      if (point.length != 65 || point[0] != 4) {
         throw new IllegalArgumentException("not a P-256 point");
      }
      AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
      parameters.init(new ECGenParameterSpec("secp256r1"));
      ECParameterSpec spec = parameters.getParameterSpec(ECParameterSpec.class);
      ECPoint w = new ECPoint(new BigInteger(1, Arrays.copyOfRange(point, 1, 33)), new BigInteger(1, Arrays.copyOfRange(point, 33, 65)));
      return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(w, spec));
   }
}
