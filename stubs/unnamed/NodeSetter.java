/* Stand-in for ComposeUiNode's property setters (policy, locals, key hash, modifier). */
package unnamed;

public final class NodeSetter {
    final int property;

    NodeSetter(int property) { this.property = property; }

    void apply(UiNode node, Object value) {
        switch (property) {
            case 0: node.setPolicy((ViewPolicy) value); break;
            case 1: node.locals = value; break;
            case 3: node.setModifier((UiModifier) value); break;
            default: break;
        }
    }
}
