/* Stand-in for the source LayoutSnapshot records. */
package unnamed;

public final class SnapshotSource {
}
