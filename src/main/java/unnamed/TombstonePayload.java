package unnamed;

/** A row sent as deleted. */
public final class TombstonePayload {
   public static final TombstonePayload INSTANCE = new TombstonePayload();
}
