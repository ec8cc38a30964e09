/* Stand-in for Compose UI's layout-direction owner. */
package unnamed;

public interface ct0 {
    int getLayoutDirection();
}
