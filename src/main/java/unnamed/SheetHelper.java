/*
 * Builds the status sheet's rows. showMessage and addAction each wrap an Item in a SheetContent,
 * key it by the text's hashCode and append it to the SheetItems list. The sheet later invokes each
 * Item with a composer to draw it. An Item without onClick draws its title and, when non-empty,
 * its subtitle as plain text. An Item with onClick draws one clickable row of icon and
 * accent-coloured title.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** Items of the status sheet: a message (title and optional subtitle) or an action row. */
public final class SheetHelper {
    /**
     * The composable body of one row: invoke receives the scope, the composer and the changed
     * flags, and only the composer is read.
     */
    static final class Item implements Function3 {
        final String title;
        final String subtitle;
        final ImageVector icon;
        final Function0 onClick;

        Item(String title, String subtitle, ImageVector icon, Function0 onClick) {
            this.title = title;
            this.subtitle = subtitle;
            this.icon = icon;
            this.onClick = onClick;
        }

        @Override
        public Object invoke(Object scope, Object composerArg, Object changed) {
            UiComposer composer = (UiComposer) composerArg;
            AppColors colors = Theme.colors(composer);
            // Each branch opens a replace group with its own key (0 or 1), so a row that switches
            // between message and action form is treated as different content.
            if (onClick == null) {
                composer.startReplaceGroup(0);
                TextView.text(title, null, colors.primaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, Theme.typography(composer).body, composer, 0, 0, 0);
                // subtitle must not be null here, because isEmpty is called on it; showMessage
                // passes the caller's value through unchanged.
                if (!subtitle.isEmpty()) {
                    TextView.text(subtitle, null, colors.secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, Theme.typography(composer).caption, composer, 0, 0, 0);
                }
            } else {
                composer.startReplaceGroup(1);
                // The whole full-width row is the click target; this row node stays open until the
                // endGroup(true) below.
                LayoutNodes.start(RowLayouts.policy(Arrangements.spaced(12.0F), Alignments.centerVertically, composer, 0),
                        Paddings.symmetric(Clickables.clickable(SizeModifiers.fillWidth, false, null, onClick, 15), 4.0F, 12.0F), composer);
                IconView.draw(icon, null, SizeModifiers.size(EmptyModifier.INSTANCE, 24.0F), colors.accent, composer, 0, 0);
                TextView.text(title, null, colors.accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, Theme.typography(composer).body, composer, 0, 0, 0);
                composer.endGroup(true);
            }
            // Closes the replace group opened by whichever branch ran.
            composer.endGroup(false);
            return Unit.INSTANCE;
        }
    }

    public static void showMessage(SheetItems scope, String title, String subtitle) {
        // The key is title.hashCode(), so two messages with the same title get the same key.
        scope.add(new SheetContent(title.hashCode(), true, new Item(title, subtitle, null, null)));
    }

    public static void addAction(SheetItems scope, String label, ImageVector icon, boolean destructive, Function0 onClick, int mask) {
        // The label becomes the title and the key; a non-null onClick is what makes Item draw the
        // action layout.
        scope.add(new SheetContent(label.hashCode(), true, new Item(label, "", icon, onClick)));
    }
}
