/* Stand-in for an event source with a listener (ActionTask kind 7). */
package unnamed;

public final class EventSource {
    public Object listener;
}
