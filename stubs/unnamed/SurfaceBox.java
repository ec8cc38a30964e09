/* Stand-in for Compose material's Surface: a box with a background colour around the content. */
package unnamed;

public final class SurfaceBox {
    public static void render(UiModifier modifier, RoundedShape shape, long color, long contentColor, float elevation, SheetContent content, UiComposer composer, int changed, int defaults) {
        LayoutNodes.start(PairingDrawer.boxPolicy(Alignments.topStart, true), Backgrounds.background(modifier, color, shape), composer);
        content.invoke(composer, 6);
        composer.endGroup(true);
    }
}
