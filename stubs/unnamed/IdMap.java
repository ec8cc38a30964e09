/* Stand-in for androidx.collection's map keyed by slot id, as SubcomposeLayout's state uses it. */
package unnamed;

public final class IdMap extends java.util.HashMap {
}
