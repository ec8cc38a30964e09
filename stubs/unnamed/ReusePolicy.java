/* Stand-in for Compose SubcomposeSlotReusePolicy: how many released slots to keep for reuse. */
package unnamed;

public final class ReusePolicy {
    public final int maxSlotsToRetainForReuse;

    public ReusePolicy(int maxSlotsToRetainForReuse) {
        this.maxSlotsToRetainForReuse = maxSlotsToRetainForReuse;
    }
}
