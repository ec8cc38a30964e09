/* Stand-in for Compose ScaleFactor: scales on x and y. */
package unnamed;

public final class Scale {
    public final float x;
    public final float y;

    public Scale(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
