/* Stand-in for a Compose node's placement: its offset on the canvas. */
package unnamed;

public final class t51 {
    public final float left;
    public final float top;

    public t51(float left, float top) {
        this.left = left;
        this.top = top;
    }
}
