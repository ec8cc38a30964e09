/* Stand-in for Compose AlignmentLine. */
package unnamed;

public final class AlignmentKey {
}
