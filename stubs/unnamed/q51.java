/* Stand-in for a Compose UI composition local holding the view's coroutine owner (o51). */
package unnamed;

public final class q51 {
    public static final LocalKey b = new LocalKey(null);
}
