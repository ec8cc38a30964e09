/* Stand-in for a measurement with an optional float source (ActionTask kind 6). */
package unnamed;

public final class Measurement {
    public FloatSource source;
}
