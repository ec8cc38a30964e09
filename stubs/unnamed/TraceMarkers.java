/* Stand-in for the factory of TraceMarker. */
package unnamed;

public abstract class TraceMarkers {
    public static TraceMarker named(String name) {
        return new TraceMarker(name);
    }
}
