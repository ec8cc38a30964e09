/*
 * A ModifierNode subtype whose only addition is printing as the literal <Head>.
 */
package unnamed;

public final class HeadTag extends ModifierNode {
    @Override
    public final String toString() {
        return "<Head>";
    }
}
