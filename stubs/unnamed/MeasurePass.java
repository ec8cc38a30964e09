/* Stand-in for Compose's measure-pass delegate: whether a measure is pending. */
package unnamed;

public final class MeasurePass {
    public boolean pending;
}
