/* Stand-in for the source ResultHolder records. */
package unnamed;

public final class ResultSource {
}
