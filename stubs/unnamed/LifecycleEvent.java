/* Stand-in for androidx.lifecycle's Lifecycle.Event (the events the process owner sends). */
package unnamed;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP
}
