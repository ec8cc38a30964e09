/*
 * Draws a pill-shaped, clickable row with a small upward-arrow icon and a fixed label, as a
 * three-argument composable lambda. The owner, scope and state fields must be set before invoke
 * runs. They are captured into a click handler that is kept in the composer's remembered slot and
 * rebuilt only when owner or scope changes. The row's layout node is created on first composition
 * and reused later. Its measure policy, local map, key hash and modifier are pushed onto it before
 * the icon and text children are emitted.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class ContentRenderer implements Function3 {
    public ListScrollState owner;
    public CoroutineScope scope;
    public MutableState state;

    @Override
    public final Object invoke(Object visibilityScope, Object composerArg, Object changedArg) {
        ListScrollState owner = this.owner;
        CoroutineScope scope = this.scope;
        MutableState state = this.state;
        UiComposer composer = (UiComposer) composerArg;
        // A 50 percent corner size on all four corners makes the clipped background fully rounded
        // at both ends, whatever height the row ends up with.
        CornerValue cornerSize = CornerValues.percent(50);
        RoundedShape shape = new RoundedShape(cornerSize, cornerSize, cornerSize, cornerSize);
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        UiModifier clipped = Clipping.clip(modifier, shape);
        LocalKey themeKey = ThemeLocals.THEME;
        UiModifier background = Backgrounds.background(clipped, ((AppTheme) composer.consume(themeKey)).colors.containerColor, RectShape.INSTANCE);
        // The non-short-circuit | makes both checks always run; state is not part of the check, so
        // a new state alone does not rebuild the handler.
        boolean changed = composer.changedInstance(owner) | composer.changed(scope);
        Object onClick = composer.rememberedValue();
        if (changed || onClick == RememberSlots.EMPTY) {
            ClickLambda clickLambda = new ClickLambda(9);
            onClick = clickLambda;
            clickLambda.owner = owner;
            clickLambda.state = state;
            clickLambda.scope = scope;
            // The fence orders the three field writes before the handler is published through the
            // remembered slot, so a later reader never sees it half set.
            VarHandle.storeStoreFence();
            composer.updateRememberedValue(onClick);
        }
        UiModifier padded = Paddings.symmetric(Clickables.clickable(background, false, null, (Function0) onClick, 15), 16.0F, 9.0F);
        VerticalAlignment alignment = Alignments.centerVertically;
        MeasurePolicy measurePolicy = RowLayouts.policy(Arrangements.spaced(6.0F), alignment, composer, 54);
        int keyHash = Long.hashCode(composer.compoundKeyHash);
        LocalsMap localMap = composer.currentLocals();
        UiModifier materialized = ModifierMaterializer.materialize(composer, padded);
        // When the composer is inserting, a new layout node is created; otherwise the existing one
        // is reused. The setters below run in both cases so a reused node gets current values.
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(LayoutNodes.factory);
        } else {
            composer.useNode();
        }
        NodeUpdater.set(UiNodeHolder.setPolicy, composer, measurePolicy);
        NodeUpdater.set(UiNodeHolder.setLocals, composer, localMap);
        NodeUpdater.set(UiNodeHolder.setKeyHash, composer, keyHash);
        NodeUpdater.finishHash(composer);
        NodeUpdater.set(UiNodeHolder.setModifier, composer, materialized);
        // The arrow vector is built on the first call and stored in a static field; later
        // compositions reuse the cached image instead of rebuilding the path.
        ImageVector icon = ArrowUpwardIcon.cached;
        if (icon == null) {
            IconBuilder builder = new IconBuilder("Outlined.ArrowUpward", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            SolidBrush brush = new SolidBrush(BlackColor.BLACK);
            PathBuilder path = new PathBuilder(11);
            // The path outlines an up arrow on a 24 by 24 viewport: it runs from the left head
            // point (4,12) down the shaft between x 11 and 13 to y 20, back up to the right head
            // point (20,12), on to the tip (12,4), and back to (4,12).
            path.moveTo(4.0F, 12.0F);
            path.lineToRelative(1.41F, 1.41F);
            path.lineTo(11.0F, 7.83F);
            path.verticalLineTo(20.0F);
            path.horizontalLineToRelative(2.0F);
            path.verticalLineTo(7.83F);
            path.lineToRelative(5.58F, 5.59F);
            path.lineTo(20.0F, 12.0F);
            path.lineToRelative(-8.0F, -8.0F);
            path.lineToRelative(-8.0F, 8.0F);
            path.close();
            IconBuilder.addPath(builder, (ArrayList) path.nodes, brush, 14336);
            icon = builder.build();
            ArrowUpwardIcon.cached = icon;
        }
        // The icon is sized 16 by 16 and tinted with the theme's content colour, the same colour
        // the label uses, both drawn over the container colour painted behind the row.
        IconView.draw(icon, null, SizeModifiers.size(modifier, 16.0F), ((AppTheme) composer.consume(themeKey)).colors.contentColor, composer, 432, 0);
        TextStyleSpec labelStyle = ((AppTheme) composer.consume(themeKey)).typography.labelStyle;
        TextView.text("\u0421\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u043d\u043e \u2014 \u0442\u0435\u043f\u0435\u0440\u044c \u043d\u0430\u0432\u0435\u0440\u0445\u0443",
                null, ((AppTheme) composer.consume(themeKey)).colors.contentColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 6, 0, 131066);
        // Closes the node group opened by startNode, after both children have been emitted
        // into it.
        composer.endGroup(true);
        return Unit.INSTANCE;
    }
}
