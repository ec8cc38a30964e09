/* Stand-in for Compose ModifierNodeElement: creates its node, then updates it in place. */
package unnamed;

public abstract class ElementSpec {
    public abstract ModifierNode create();

    public abstract void update(ModifierNode node);
}
