/* Stand-in for the minified Compose value (pa2) handed to wl1 by PairingTask stage 4. */
package unnamed;

public interface pa2 {
}
