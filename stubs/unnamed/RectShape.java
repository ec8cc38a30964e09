/* Stand-in for Compose UI's RectangleShape. */
package unnamed;

public final class RectShape {
    public static final RectShape INSTANCE = new RectShape();
}
