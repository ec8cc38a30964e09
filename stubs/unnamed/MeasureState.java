/* Stand-in for Compose LayoutNodeSubcompositionsState: a layout node's subcomposition slots and their helpers. */
package unnamed;

public final class MeasureState {
    public Owner owner;
    public ReusePolicy reusePolicy;
    public IdMap placeables;
    public IdMap measured;
    public DirectionNode direction;
    public Placer placer;
    public IdMap cache;
    public IdPool pool;
    public IdMap reusable;
    public SlotList slots;
    public String message;
    public Content content;

    /** Makes the slot bookkeeping agree before the state is used. */
    public void prepare() {
        if (slots.size == 0) {
            placeables.clear();
            measured.clear();
        }
    }

    /** Releases the composed slots, keeping up to the policy's count for reuse. */
    public void releaseSlots(boolean deactivate) {
        slots.clear();
        placeables.clear();
        measured.clear();
        if (reusable.size() > reusePolicy.maxSlotsToRetainForReuse) {
            reusable.clear();
        }
    }
}
