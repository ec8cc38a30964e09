/* Stand-in for an id counter (ActionTask kind 8). */
package unnamed;

public final class Counter {
    public final java.util.concurrent.atomic.AtomicLong nextId = new java.util.concurrent.atomic.AtomicLong();
}
