/* Stand-in for a subscription whose coroutine scope ActionTask kind 1 cancels. */
package unnamed;

public final class Subscription {
    public kotlinx.coroutines.CoroutineScope closeable;
}
