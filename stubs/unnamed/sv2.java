/* Stand-in for a Compose material-icons cache: the built icon, kept once made. */
package unnamed;

public final class sv2 {
    public static ImageVector c;
}
