/* Stand-in for androidx.lifecycle's LifecycleRegistry: keeps the last event handed to it. */
package unnamed;

public final class LifecycleRegistry {
    public LifecycleEvent event;

    public void handleEvent(LifecycleEvent event) {
        this.event = event;
    }
}
