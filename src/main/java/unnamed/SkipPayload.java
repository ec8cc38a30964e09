package unnamed;

/** A row that is not sent (held back). */
public final class SkipPayload {
   public static final SkipPayload INSTANCE = new SkipPayload();
}
