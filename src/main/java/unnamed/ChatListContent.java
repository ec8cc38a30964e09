package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The history screen's body: a header with the connection button (onSelect), the search bar, the
 * device menu, the board chips, the «copied» chip, the preview of an opened clip, and the list of day headers,
 * text bubbles and image groups.
 */
public final class ChatListContent implements Function2 {
    public ListScrollState listState;
    public MutableState titleTags;
    public Function0 onSelect;
    public MutableState countState;
    public MutableState sizeState;
    public MutableState subtitleTags;
    public MutableState filterDeviceState;
    public ClipSyncManager manager;
    public List filteredClips;
    public List chatItems;
    public ChatItemContext itemContext;
    public MutableState actionPending;
    public MutableState noticeVisible;
    public CoroutineScope scope;
    public MutableState previewState;
    public Function1 onAction;

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        AppColors colors = Theme.colors(composer);
        AppTypography typography = Theme.typography(composer);
        LayoutNodes.start(ColumnLayouts.columnMeasurePolicy(Arrangements.spaced(8.0F), Alignments.start, composer, 0), Paddings.all(SizeModifiers.fillSize, 12.0F), composer);

        LayoutNodes.start(RowLayouts.policy(Arrangements.start, Alignments.centerVertically, composer, 0), SizeModifiers.fillWidth, composer);
        ChatSlots.text("Cliplark", RowModifiers.fill(), colors.primaryText, typography.body, composer);
        ChatSlots.text("Подключение", Paddings.symmetric(Clickables.clickable(EmptyModifier.INSTANCE, false, null, onSelect, 15), 8.0F, 4.0F), colors.accent, typography.body, composer);
        composer.endGroup(true);

        Object menuValue = composer.rememberedValue();
        if (menuValue == RememberSlots.EMPTY) {
            menuValue = StateFactory.mutable(Boolean.FALSE);
            composer.updateRememberedValue(menuValue);
        }
        MutableState menuOpen = (MutableState) menuValue;
        boolean queryChanged = composer.changed(titleTags);
        Object queryValue = composer.rememberedValue();
        if (queryChanged || queryValue == RememberSlots.EMPTY) {
            PreviewLambda setQuery = new PreviewLambda(4);
            setQuery.target = titleTags;
            queryValue = setQuery;
            composer.updateRememberedValue(queryValue);
        }
        Object filterValue = composer.rememberedValue();
        if (filterValue == RememberSlots.EMPTY) {
            ClickLambda toggle = new ClickLambda(2);
            toggle.state = menuOpen;
            filterValue = toggle;
            composer.updateRememberedValue(filterValue);
        }
        ChatContentKt.renderSearchBar((String) titleTags.getValue(), (Function1) queryValue, (Function0) filterValue, composer, 0);

        if (Boolean.TRUE.equals(menuOpen.getValue())) {
            composer.startReplaceGroup(1);
            LayoutNodes.start(ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0),
                    Paddings.all(Backgrounds.background(SizeModifiers.fillWidth, colors.fieldBackground, RectShape.INSTANCE), 8.0F), composer);
            for (Object entry : (List) countState.getValue()) {
                String device = (String) ((PairState) entry).first;
                StringValueUpdater pick = new StringValueUpdater(1);
                pick.value = device;
                pick.target = filterDeviceState;
                boolean chosen = device.equals(filterDeviceState.getValue());
                ChatSlots.text(device, Paddings.symmetric(Clickables.clickable(SizeModifiers.fillWidth, false, null, pick, 15), 4.0F, 8.0F),
                        chosen ? colors.accent : colors.primaryText, typography.body, composer);
            }
            composer.endGroup(true);
        } else {
            composer.startReplaceGroup(0);
        }
        composer.endGroup(false);

        // One chip per board: a tap filters the list to that board, a second tap clears it.
        LayoutNodes.start(RowLayouts.policy(Arrangements.spaced(8.0F), Alignments.centerVertically, composer, 0), SizeModifiers.fillWidth, composer);
        for (Object entry : (List) sizeState.getValue()) {
            Board board = (Board) entry;
            StringValueUpdater pick = new StringValueUpdater(1);
            pick.value = board.id;
            pick.target = subtitleTags;
            ChatSlots.text(board.name, Paddings.symmetric(Clickables.clickable(EmptyModifier.INSTANCE, false, null, pick, 15), 8.0F, 4.0F),
                    board.id.equals(subtitleTags.getValue()) ? colors.accent : colors.primaryText, typography.body, composer);
        }
        composer.endGroup(true);

        ContentRenderer chip = new ContentRenderer();
        chip.owner = listState;
        chip.scope = scope;
        chip.state = noticeVisible;
        AnimatedBox.visibility(Boolean.TRUE.equals(noticeVisible.getValue()), new ExpandSpec(Alignments.centerStart, true), Transitions.enter(null, 3),
                Transitions.exit(null, 3), null, ComposableLambdas.create(-1439210466, chip, composer), composer, 0);

        Object preview = previewState.getValue();
        if (preview != null) {
            composer.startReplaceGroup(1);
            ClipRequest clip = (ClipRequest) preview;
            LayoutNodes.start(ColumnLayouts.columnMeasurePolicy(Arrangements.spaced(4.0F), Alignments.start, composer, 0),
                    Paddings.all(Backgrounds.background(SizeModifiers.fillWidth, colors.fieldBackground, RectShape.INSTANCE), 12.0F), composer);
            if (clip.kind == ClipKind.Image) {
                ChatContentKt.renderBubble(itemContext, clip, EmptyModifier.INSTANCE, composer, 0);
            } else {
                ChatSlots.text(clip.text != null ? clip.text : "", null, colors.primaryText, typography.body, composer);
            }
            ClickLambda close = new ClickLambda(3);
            close.state = previewState;
            ChatSlots.text("Закрыть", Clickables.clickable(EmptyModifier.INSTANCE, false, null, close, 15), colors.accent, typography.body, composer);
            composer.endGroup(true);
        } else {
            composer.startReplaceGroup(0);
        }
        composer.endGroup(false);

        LayoutNodes.start(ColumnLayouts.scrolling(Arrangements.spaced(8.0F)), RowModifiers.fill(), composer);
        listState.node = composer.currentNode();
        for (Object entry : chatItems) {
            if (entry instanceof DateHeaderItem) {
                String label = ((DateHeaderItem) entry).label;
                composer.startReplaceGroup(label.hashCode());
                ChatSlots.text(label, null, colors.secondaryText, typography.caption, composer);
            } else if (entry instanceof MessageItem) {
                ClipRequest clip = ((MessageItem) entry).clip;
                composer.startReplaceGroup(clip.id.hashCode());
                ChatContentKt.renderTextBubble(itemContext, clip, composer, 0);
            } else {
                List<ClipRequest> clips = ((ImageGroupItem) entry).clips;
                composer.startReplaceGroup(clips.get(0).id.hashCode());
                LayoutNodes.start(RowLayouts.policy(Arrangements.spaced(4.0F), Alignments.centerVertically, composer, 0), SizeModifiers.fillWidth, composer);
                for (ClipRequest clip : clips) {
                    ChatContentKt.renderBubble(itemContext, clip, EmptyModifier.INSTANCE, composer, 0);
                }
                composer.endGroup(true);
            }
            composer.endGroup(false);
        }
        composer.endGroup(true);
        composer.endGroup(true);
        return Unit.INSTANCE;
    }
}
