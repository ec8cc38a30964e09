/* Stand-in for Compose ToggleableState (order: On, Off, Indeterminate). */
package unnamed;

public enum ToggleableState {
    On,
    Off,
    Indeterminate
}
