/* Stand-in for a Compose UI composition local holding the view's coroutine owner (CoroutineOwner). */
package unnamed;

public final class CoroutineOwnerLocals {
    public static final LocalKey OWNER = new LocalKey(null);
}
