/* Stand-in for Google sign-in (Credential Manager with Google ID): hands out a signed ID token for an
 * account; the backend stand-in verifies it. Not a rebuilt sign-in: no UI, no network. */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignIn {
   private static final byte[] SECRET = "google-stand-in".getBytes(StandardCharsets.UTF_8);

   /** An ID token for the account, bound to the nonce the app sends along with it. */
   public static String idToken(String email, boolean emailVerified, String nonce) {
      JSONObject claims;
      try {
         claims = new JSONObject().put("iss", "https://accounts.google.com").put("sub", "g-" + email)
               .put("email", email).put("email_verified", emailVerified).put("nonce", nonce);
      } catch (JSONException e) {
         throw new IllegalStateException(e);
      }
      String head = encode("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
            + encode(claims.toString().getBytes(StandardCharsets.UTF_8));
      return head + "." + encode(sign(head));
   }

   /** Google's account picker: an ID token for the account -Dcliplark.account names (user@example.com when unset). */
   public static String chosen(String nonce) {
      return idToken(System.getProperty("cliplark.account", "user@example.com"), true, nonce);
   }

   /** The claims of a token this stand-in issued, or null. */
   static JSONObject verify(String token) {
      try {
         return claims(token);
      } catch (RuntimeException | JSONException malformed) {
         return null;
      }
   }

   private static JSONObject claims(String token) throws JSONException {
      String[] parts = token.split("\\.");
      if (parts.length != 3 || !MessageDigest.isEqual(sign(parts[0] + "." + parts[1]), Base64.getUrlDecoder().decode(parts[2]))) {
         return null;
      }
      return new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
   }

   private static byte[] sign(String text) {
      try {
         Mac mac = Mac.getInstance("HmacSHA256");
         mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
         return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
      } catch (Exception e) {
         throw new IllegalStateException(e);
      }
   }

   private static String encode(byte[] bytes) {
      return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
   }
}
