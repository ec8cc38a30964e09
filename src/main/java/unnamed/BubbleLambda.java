package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Text bubble: kind 0 draws the clip's body (colour swatch, text, time); kind 1 restarts renderTextBubble. */
public final class BubbleLambda implements Function2 {
    public final int kind;
    public ChatItemContext item;
    public ClipRequest clip;

    public BubbleLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        int changed = (Integer) changedArg;
        switch (kind) {
            case 0: {
                AppColors colors = Theme.colors(composer);
                LayoutNodes.start(ColumnLayouts.columnMeasurePolicy(Arrangements.spaced(4.0F), Alignments.start, composer, 0),
                        Paddings.symmetric(Backgrounds.background(SizeModifiers.fillWidth, colors.bubble, RectShape.INSTANCE), 12.0F, 8.0F), composer);
                long swatch = clip.kind == ClipKind.Color ? ChatContentKt.parseHexColor(clip.text) : BlackColor.UNSPECIFIED;
                if (swatch != BlackColor.UNSPECIFIED) {
                    composer.startReplaceGroup(1);
                    LayoutNodes.start(PairingDrawer.boxPolicy(Alignments.topStart, false),
                            Backgrounds.background(Clipping.clip(SizeModifiers.size(EmptyModifier.INSTANCE, 24.0F), Shapes.rounded(6.0F)), swatch, RectShape.INSTANCE), composer);
                    composer.endGroup(true);
                } else {
                    composer.startReplaceGroup(0);
                }
                composer.endGroup(false);
                String text = clip.text != null ? clip.text : clip.title != null ? clip.title : "";
                TextView.text(text, null, colors.primaryText, 0L, null, 0L, null, 0L, 0, false, 8, 0, Theme.typography(composer).body, composer, 0, 0, 0);
                String time = new SimpleDateFormat("HH:mm", Locale.forLanguageTag("ru")).format(new Date(clip.lastUsedAt));
                TextView.text(time, null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, ChatContentKt.getCaptionTextStyle(composer), composer, 0, 0, 0);
                composer.endGroup(true);
                break;
            }
            default:
                ChatContentKt.renderTextBubble(item, clip, composer, changed | 1);
                break;
        }
        return Unit.INSTANCE;
    }
}
