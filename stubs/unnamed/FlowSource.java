/* Stand-in for the source ActionTask kind 14 wraps. */
package unnamed;

public final class FlowSource {
}
