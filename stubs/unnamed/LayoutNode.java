/* Stand-in for the Compose LayoutNode tree as semantics sees it: parent, children and the node's semantics. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class LayoutNode {
    public final int semanticsId;
    public final SemanticsData semanticsData;
    public LayoutNode parent;
    public final List<LayoutNode> children = new ArrayList<>();

    public LayoutNode(int semanticsId, SemanticsData semanticsData) {
        this.semanticsId = semanticsId;
        this.semanticsData = semanticsData;
    }

    public final void add(LayoutNode child) {
        child.parent = this;
        children.add(child);
    }

    public final LayoutNode getParent() {
        return parent;
    }

    public final SemanticsData getSemanticsData() {
        return semanticsData;
    }
}
