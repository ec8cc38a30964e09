/* Stand-in for the ui-tooling transition seek marker: a named point of a transition. */
package unnamed;

public final class TraceMarker {
    public final String name;

    public TraceMarker(String name) {
        this.name = name;
    }
}
