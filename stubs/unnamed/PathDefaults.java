/* Stand-in for Compose UI's default path fill type (NonZero). */
package unnamed;

public final class PathDefaults {
    public static final int fillType = 0;
}
