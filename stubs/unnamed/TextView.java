/* Stand-in for Compose material's Text: an Android TextView leaf. */
package unnamed;

/**
 * Unlike Compose's Text, only the text, colour, font size, maxLines and modifier reach the view;
 * font style, letter spacing, decoration, line height, overflow, softWrap and minLines are
 * ignored.
 */
public final class TextView {
    public static void text(String text, UiModifier modifier, long color, long fontSize, Object fontStyle, long letterSpacing, Object decoration, long lineHeight,
                            int overflow, boolean softWrap, int maxLines, int minLines, TextStyleSpec style, UiComposer composer, int changed, int changed1, int defaults) {
        UiNode node = composer.startLeaf(android.widget.TextView::new);
        android.widget.TextView view = (android.widget.TextView) node.view;
        if (!text.contentEquals(view.getText())) {
            view.setText(text);
        }
        long c = color != 0 ? color : style != null ? style.color : 0;
        if (c != 0 && c != BlackColor.UNSPECIFIED) {
            view.setTextColor(BlackColor.toArgb(c));
        }
        long size = fontSize != 0 ? fontSize : style != null ? style.fontSize : 0;
        if (size != 0) {
            view.setTextSize(TextUnits.value(size));
        }
        if (maxLines > 0) {
            view.setMaxLines(maxLines);
        }
        node.setModifier(modifier != null ? modifier : EmptyModifier.INSTANCE);
        composer.endGroup(true);
    }
}
