/*
 * A parent-data modifier that attaches its alignment to a child's layout data. It
 * reuses incoming LayoutData, and creates a new one when the parent passes null or another type.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class ProvidedValueFactory extends ModifierNode implements ParentDataModifier {
    public AlignmentValue alignment;

    @Override
    public final Object modifyParentData(Object parentData) {
        LayoutData layoutData = parentData instanceof LayoutData ? (LayoutData) parentData : null;
        if (layoutData == null) {
            layoutData = new LayoutData();
        }
        AlignmentValue alignmentValue = this.alignment;
        // A new wrapper is made on every call, so the layout data always gets the node's current
        // alignment and any alignment set earlier on it is replaced.
        AlignmentWrapper wrapper = new AlignmentWrapper();
        wrapper.value = alignmentValue;
        VarHandle.storeStoreFence();
        layoutData.alignment = wrapper;
        return layoutData;
    }
}
