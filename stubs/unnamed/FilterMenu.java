/* Stand-in for Compose material's IconButton: a clickable box around its content. */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FilterMenu {
    /**
     * colors and interactionSource go unused here; Compose's IconButton applies both.
     */
    public static void show(int changed, SheetContent content, Function0 onClick, UiComposer composer, UiModifier modifier, Object colors, Object interactionSource, boolean enabledDefault) {
        LayoutNodes.start(PairingDrawer.boxPolicy(Alignments.topStart, false),
                Paddings.all(Clickables.clickable(modifier != null ? modifier : EmptyModifier.INSTANCE, false, null, onClick, 15), 8), composer);
        content.invoke(composer, 6);
        composer.endGroup(true);
    }
}
