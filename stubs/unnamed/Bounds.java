/* Stand-in for androidx.graphics.shapes DoubleMapper: progress pairs split into source and target lists. */
package unnamed;

public final class Bounds {
    public final FloatArrayBuilder source;
    public final FloatArrayBuilder target;

    public Bounds(PairState[] mappings) {
        source = new FloatArrayBuilder(mappings.length);
        target = new FloatArrayBuilder(mappings.length);
        for (PairState pair : mappings) {
            source.add((Float) pair.first);
            target.add((Float) pair.second);
        }
    }
}
