package unnamed;

/** A row's plaintext JSON, to be encrypted. */
public final class DataPayload {
   public String json;
}
