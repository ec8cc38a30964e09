/* Stand-in for the argument DefaultSpan's other constructor ignores. */
package unnamed;

public final class SpanSource {
}
