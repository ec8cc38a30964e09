/* Stand-in for Compose runtime's Updater: applies a setter to the current node. */
package unnamed;

public final class NodeUpdater {
    public static void set(NodeSetter setter, UiComposer composer, Object value) {
        setter.apply(composer.currentNode(), value);
    }

    /** The key hash only matters to saved state, which the views keep themselves. */
    public static void finishHash(UiComposer composer) { }
}
