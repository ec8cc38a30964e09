/* Stand-in for a Compose material-icons cache: the built icon, kept once made. */
package unnamed;

public final class KeyboardIcon {
    public static ImageVector cached;
}
