/* Stand-in for Compose's SemanticsNode.isHidden. */
package unnamed;

public abstract class NodeVisibility {
    public static boolean isHidden(SemanticsNode node) {
        return node.data.config.contains(SemanticsProperties.Hidden);
    }
}
