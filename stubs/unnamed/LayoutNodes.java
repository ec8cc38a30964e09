/* Stand-in for ComposeUiNode.Constructor, and for the inlined Layout(modifier, policy) call:
 * start opens a layout node, the caller emits children and closes it with endGroup(true). */
package unnamed;

public final class LayoutNodes {
    public static final FactoryLambda factory = new FactoryLambda(0);

    public static void start(MeasurePolicy policy, UiModifier modifier, UiComposer composer) {
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        NodeUpdater.set(UiNodeHolder.setPolicy, composer, policy);
        NodeUpdater.set(UiNodeHolder.setLocals, composer, composer.currentLocals());
        NodeUpdater.set(UiNodeHolder.setModifier, composer, modifier);
    }
}
