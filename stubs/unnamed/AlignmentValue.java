/* Stand-in for Compose Alignment.Vertical: a bias from -1 (top) to 1 (bottom). */
package unnamed;

public final class AlignmentValue {
    public final float bias;

    public AlignmentValue(float bias) {
        this.bias = bias;
    }
}
