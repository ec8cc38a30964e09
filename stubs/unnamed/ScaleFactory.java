/* Stand-in for Compose's ScaleFactor(x, y) builder. */
package unnamed;

public abstract class ScaleFactory {
    public static Scale of(float x, float y) {
        return new Scale(x, y);
    }
}
