/* Stand-in for Compose UI's DensityScope (the renderer measures with Android views). */
package unnamed;

public interface DensityScope {
}
