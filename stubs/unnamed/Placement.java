/* Stand-in for a Compose node's placement: its offset on the canvas. */
package unnamed;

public final class Placement {
    public final float left;
    public final float top;

    public Placement(float left, float top) {
        this.left = left;
        this.top = top;
    }
}
