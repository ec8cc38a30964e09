/* Stand-in for Compose's inlined key-hash update (set plus finish). */
package unnamed;

public final class LayoutHelpers {
    public static void setKeyHash(int hash, UiComposer composer, NodeSetter setter, UiComposer target) {
        NodeUpdater.set(setter, composer, hash);
        NodeUpdater.finishHash(target);
    }
}
