/* Stand-in for Compose material's Icon: a VectorView leaf, with the description as its content
 * description. */
package unnamed;

public final class IconView {
    public static void draw(ImageVector icon, String contentDescription, UiModifier modifier, long tint, UiComposer composer, int changed, int defaults) {
        UiNode node = composer.startLeaf(VectorView::new);
        VectorView view = (VectorView) node.view;
        view.icon = icon;
        view.paint.setColor(BlackColor.toArgb(tint));
        view.setContentDescription(contentDescription);
        node.setModifier(withDefaultSize(modifier));
        view.invalidate();
        composer.endGroup(true);
    }

    /** Icons are 24 dp unless the modifier sizes them. */
    private static UiModifier withDefaultSize(UiModifier modifier) {
        for (UiModifier m : modifier.elements()) {
            if (m.kind == UiModifier.SIZE) {
                return modifier;
            }
        }
        return SizeModifiers.size(EmptyModifier.INSTANCE, 24).then(modifier);
    }
}
