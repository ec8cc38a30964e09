/* Stand-in for Compose's leaf-node test: a child does not stop its parent being a leaf when it is hidden. */
package unnamed;

public abstract class ChildSemantics {
    public static boolean isAcceptableChild(SemanticsNode child) {
        return NodeVisibility.isHidden(child);
    }
}
