/* Stand-in for Compose UI's LayoutDirectionOwner (the renderer measures with Android views). */
package unnamed;

public interface LayoutDirectionOwner {
    int getLayoutDirection();
}
