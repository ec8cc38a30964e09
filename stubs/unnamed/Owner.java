/*
 * Stand-in for Compose LayoutNode: the tree semantics walks,
 * a subcomposition's measure state and policy, and the measure/lookahead pass flags.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Owner {
    public final int semanticsId;
    public final SemanticsData semanticsData;
    public Owner parent;
    public final List<Owner> children = new ArrayList<>();
    public final LayoutPipeline pipeline = new LayoutPipeline();
    public MeasureState measureState;
    public MeasurePolicy measurePolicy;
    public int remeasureRequests;

    public Owner(int semanticsId, SemanticsData semanticsData) {
        this.semanticsId = semanticsId;
        this.semanticsData = semanticsData;
    }

    public final void add(Owner child) {
        child.parent = this;
        children.add(child);
    }

    public final Owner getParent() {
        return parent;
    }

    public final SemanticsData getSemanticsData() {
        return semanticsData;
    }

    public final void setMeasurePolicy(MeasurePolicy policy) {
        measurePolicy = policy;
        remeasureRequests++;
    }

    /** The compiled default-argument form of requestRemeasure; the mask leaves the defaults. */
    public static void requestRemeasure(Owner node, boolean forceRequest, int mask) {
        node.pipeline.measurePass.pending = true;
        node.remeasureRequests++;
    }
}
