/* Stand-in for the value of that composition local: b.j is its coroutine scope. */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class o51 {
    public o51 b;
    public CoroutineScope j;
}
