/* Stand-in for Compose animation's AnimatedVisibility: the content is shown or gone at once. */
package unnamed;

public final class AnimatedBox {
    public static void visibility(boolean visible, ExpandSpec spec, Object enter, Object exit, String label, SheetContent content, UiComposer composer, int changed) {
        if (visible) {
            composer.startReplaceGroup(1);
            content.invoke(null, composer, 6);
        } else {
            composer.startReplaceGroup(0);
        }
        composer.endGroup(false);
    }
}
