/* Stand-in for the flag a measure holds while its layout runs. */
package unnamed;

public final class PendingLock {
    public boolean pending;
}
