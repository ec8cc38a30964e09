package unnamed;

/** A Google ID token and the nonce it was requested with. */
public final class IdTokenCredential {
   public final String idToken;
   public final String nonce;

   public IdTokenCredential(String idToken, String nonce) {
      this.idToken = idToken;
      this.nonce = nonce;
   }
}
