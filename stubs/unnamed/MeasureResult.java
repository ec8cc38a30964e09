/* Stand-in for Compose UI's MeasureResult (the renderer measures with Android views). */
package unnamed;

public interface MeasureResult {
}
