package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** The history screen's fixed composable pieces: the device filter button's icon and the highlight overlay. */
public final class ChatSlots {
    static final class Slot implements Function2, Function3 {
        final int kind;

        Slot(int kind) {
            this.kind = kind;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            UiComposer c = (UiComposer) composer;
            IconView.draw(filterIcon(), "Устройства", SizeModifiers.size(EmptyModifier.INSTANCE, 20.0F), Theme.colors(c).secondaryText, c, 0, 0);
            return Unit.INSTANCE;
        }

        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            UiComposer c = (UiComposer) composer;
            LayoutNodes.start(PairingDrawer.boxPolicy(Alignments.topStart, false),
                    Backgrounds.background(SizeModifiers.fillSize, BlackColor.withAlpha(0.25F, Theme.colors(c).accent), RectShape.INSTANCE), c);
            c.endGroup(true);
            return Unit.INSTANCE;
        }
    }

    public static final SheetContent filterContent = new SheetContent(1516233468, false, new Slot(0));
    public static final SheetContent highlightContent = new SheetContent(-1811526717, false, new Slot(1));
    private static ImageVector filter;

    /** A funnel. */
    static ImageVector filterIcon() {
        if (filter == null) {
            IconBuilder builder = new IconBuilder("Cliplark.Filter", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            PathBuilder path = new PathBuilder(11);
            path.moveTo(3.0F, 5.0F);
            path.horizontalLineTo(21.0F);
            path.lineTo(14.0F, 13.0F);
            path.verticalLineTo(19.0F);
            path.lineTo(10.0F, 21.0F);
            path.verticalLineTo(13.0F);
            path.close();
            IconBuilder.addPath(builder, (ArrayList) path.nodes, new SolidBrush(BlackColor.BLACK), 14336);
            filter = builder.build();
        }
        return filter;
    }

    /** A Text with the usual defaults. */
    static void text(String text, UiModifier modifier, long color, TextStyleSpec style, UiComposer composer) {
        TextView.text(text, modifier, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 0);
    }
}
