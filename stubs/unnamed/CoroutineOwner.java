/* Stand-in for the value of that composition local: inner.scope is its coroutine scope. */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineOwner {
    public CoroutineOwner inner;
    public CoroutineScope scope;
}
