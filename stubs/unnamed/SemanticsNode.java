/*
 * Stand-in for Compose SemanticsNode: a layout node's semantics, its semantics children (the
 * nearest descendants that carry semantics) and the merged view a merge root gives of them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SemanticsNode {
    public final int id;
    public final boolean mergingEnabled;
    public final Owner layoutNode;
    public final SemanticsData data;

    public SemanticsNode(int id, boolean mergingEnabled, Owner layoutNode, SemanticsData data) {
        this.id = id;
        this.mergingEnabled = mergingEnabled;
        this.layoutNode = layoutNode;
        this.data = data;
    }

    public static SemanticsNode of(Owner layoutNode, boolean mergingEnabled) {
        return new SemanticsNode(layoutNode.semanticsId, mergingEnabled, layoutNode, layoutNode.semanticsData);
    }

    public boolean isMergingSemantics() {
        return mergingEnabled && data.isMergeRoot;
    }

    /** The children; the mask argument of the compiled default-argument call is not used. */
    public static List collectChildren(int mask, SemanticsNode node) {
        List<SemanticsNode> result = new ArrayList<>();
        addChildren(node.layoutNode, node.mergingEnabled, result);
        return result;
    }

    private static void addChildren(Owner parent, boolean mergingEnabled, List<SemanticsNode> result) {
        for (Owner child : parent.children) {
            if (child.semanticsData != null) {
                result.add(of(child, mergingEnabled));
            } else {
                addChildren(child, mergingEnabled, result);
            }
        }
    }

    public SemanticsData getMergedData() {
        if (!isMergingSemantics()) {
            return data;
        }
        SemanticsConfiguration merged = data.config.copy();
        mergeDescendants(this, merged);
        return new SemanticsData(merged);
    }

    private static void mergeDescendants(SemanticsNode node, SemanticsConfiguration into) {
        for (Object child : collectChildren(0, node)) {
            SemanticsNode childNode = (SemanticsNode) child;
            if (!childNode.data.isMergeRoot) {
                into.mergeChild(childNode.data.config);
                mergeDescendants(childNode, into);
            }
        }
    }
}
