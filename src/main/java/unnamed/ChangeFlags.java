package unnamed;

/** Set when a pull applied a change. */
public final class ChangeFlags {
   public boolean changed;
}
