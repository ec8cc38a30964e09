/* Stand-in for Compose ParentDataModifierNode. */
package unnamed;

public interface ParentDataModifier {
    Object modifyParentData(Object parentData);
}
