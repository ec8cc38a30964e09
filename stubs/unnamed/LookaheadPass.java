/* Stand-in for Compose's lookahead-pass delegate: whether a lookahead measure is pending. */
package unnamed;

public final class LookaheadPass {
    public boolean pending;
}
