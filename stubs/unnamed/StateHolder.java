/* Stand-in for a holder of a state flow (ActionTask kind 0 reads its current value). */
package unnamed;

public final class StateHolder {
    public kotlinx.coroutines.flow.StateFlow stateFlow;
}
