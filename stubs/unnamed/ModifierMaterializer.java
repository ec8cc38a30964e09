/* Stand-in for Compose UI's materializeModifier: the plain modifiers need no composed step. */
package unnamed;

public final class ModifierMaterializer {
    public static UiModifier materialize(UiComposer composer, UiModifier modifier) {
        return modifier;
    }
}
