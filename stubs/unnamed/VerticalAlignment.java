/* Stand-in for Compose UI's Alignment: an Android gravity. */
package unnamed;

public final class VerticalAlignment {
    final int gravity;

    VerticalAlignment(int gravity) { this.gravity = gravity; }
}
