/*
 * Composable UI functions for a chat-style list of ClipRequest entries. renderChatList owns the
 * search, device-filter and highlight state, and loads clips through suspend producers keyed on
 * the manager's retry count. It then filters the clips by device, groups them under day headers
 * with runs of images merged, and passes a shared ChatItemContext to the list content.
 * renderTextBubble and renderBubble both wrap their body in renderMessageHeader, which adds the
 * rounded clip, the tap handlers, the source-device badge and the highlight animation. Every
 * composable follows one protocol: open a restart group, compute change flags, run or skip the
 * body, then register a restart lambda holding the same arguments.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public abstract class ChatContentKt {
    /**
     * Constant color built by ComposeUtils.argbColor from a packed ARGB literal.
     */
    public static final long primaryColor = ComposeUtils.argbColor(4280131189L);
    /**
     * A rounded corner shape of 12; renderMessageHeader clips every
     * bubble to it.
     */
    public static final RoundedShape bubbleShape = Shapes.rounded(12.0F);

    /**
     * Matches input that starts with one of the listed command words, or with "./", followed by a
     * word boundary; "python3?" accepts both python and python3.
     */
    public static final RegexRule commandPattern = new RegexRule("^(git|npm|npx|brew|cd|ls|sudo|curl|ssh|docker|kubectl|python3?|swift|xcodebuild|adb|\\./)\\b");
    /**
     * Read by pickPlatformIcon only when a clip has no platform, to decide from a device name
     * whether it is a computer; the caller uses find, so a match anywhere in the name counts.
     */
    public static final RegexRule devicePattern;

    static {
        devicePattern = new RegexRule("\\b(mac|macbook|imac|pc|desktop|laptop)\\b|macbook", Pattern.CASE_INSENSITIVE);
    }

    /**
     * Wraps a text clip in renderMessageHeader with a full-width modifier. The bubble body is
     * BubbleLambda variant 0 capturing item and clip, and a variant 1 instance becomes the restart
     * block so the composer can call this function again with the same arguments.
     */
    public static final void renderTextBubble(ChatItemContext item, ClipRequest clip, UiComposer composer, int changed) {
        composer.startRestartGroup(1113734694);
        // Bits 2 or 4 record whether item is the same or a new instance, and bits 16 or 32 do the
        // same for clip; both are ORed into the caller-supplied bits.
        int flags = changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changedInstance(clip) ? 32 : 16);
        // Mask 0x13 keeps bit 0 and both same/changed pairs; 18 (2 + 16) means both arguments were
        // reported unchanged, the only case in which shouldExecute may let the body be skipped.
        if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            FillModifier modifier = SizeModifiers.fillWidth;
            BubbleLambda content = new BubbleLambda(0);
            content.clip = clip;
            content.item = item;
            // The fence keeps the field stores ordered before the later store that publishes the
            // lambda, so whoever reads it sees clip and item already set.
            VarHandle.storeStoreFence();
            // The item and clip bits are forwarded as is. 0xd80 sets the 0x180 bits, so
            // renderMessageHeader skips comparing the constant modifier, and the 0x400 bit, which
            // supplies the content part of its skip test.
            renderMessageHeader(item, clip, modifier, ComposableLambdas.create(1002917693, content, composer), composer, flags & 0xe | 0xd80 | flags & 0x70);
        } else {
            // Nothing changed, so the composer keeps the previous output of this group.
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        // A null scope means there is nothing to re-run later, so no restart block is created.
        if (scope != null) {
            BubbleLambda restart = new BubbleLambda(1);
            restart.item = item;
            restart.clip = clip;
            VarHandle.storeStoreFence();
            scope.block = restart;
        }
    }

    /**
     * Builds the whole list screen from three kinds of state: saved strings (search text,
     * subtitle, device filter), producers that load data from the manager, and plain remembered
     * holders for highlight, preview, notice and pending action. Loaded clips flow from
     * clipsHolder through the device filter and the day grouping into chatItems. Everything is
     * then handed to ChatListContent, which is drawn on a full-size surface; onSelect is only
     * passed through.
     */
    public static final void renderChatList(ClipSyncManager manager, Function0 onSelect, UiComposer composer, int changed) {
        composer.startRestartGroup(-167364582);
        int flags = changed | (composer.changedInstance(manager) ? 4 : 2) | (composer.changedInstance(onSelect) ? 32 : 16);
        if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            // Each rememberedValue call reads the next slot in order, so the sequence of remember
            // blocks in this method must stay fixed. Inserting or reordering one would hand every
            // later block another block's value; EMPTY marks a slot not yet filled.
            Object[] titleInputs = new Object[0];
            Object titleInit = composer.rememberedValue();
            RememberSlots empty = RememberSlots.EMPTY;
            if (titleInit == empty) {
                titleInit = new FactoryLambda(10);
                composer.updateRememberedValue(titleInit);
            }
            // titleTags holds the search text, later read as the query String. The empty inputs
            // array means no input ever resets it, and the factory lambda, remembered once,
            // supplies its initial value.
            MutableState titleTags = (MutableState) Saveables.rememberSaved(titleInputs, (Function0) titleInit, composer, 48);
            Object[] subtitleInputs = new Object[0];
            Object subtitleInit = composer.rememberedValue();
            if (subtitleInit == empty) {
                subtitleInit = new FactoryLambda(11);
                composer.updateRememberedValue(subtitleInit);
            }
            // Second saved string, used as the subtitle input of the search producer and of the
            // effect keys.
            MutableState subtitleTags = (MutableState) Saveables.rememberSaved(subtitleInputs, (Function0) subtitleInit, composer, 48);
            Object[] filterInputs = new Object[0];
            Object filterInit = composer.rememberedValue();
            if (filterInit == empty) {
                filterInit = new FactoryLambda(12);
                composer.updateRememberedValue(filterInit);
            }
            // Device filter: null shows every clip, while a String keeps only clips whose device
            // name, or the manager's deviceName for clips without one, equals it.
            MutableState filterDeviceState = (MutableState) Saveables.rememberSaved(filterInputs, (Function0) filterInit, composer, 48);
            // The retry counter is read once per composition and keys the count producer, the
            // search task and the size producer, so incrementing it restarts all three even when
            // nothing else changed.
            int version = manager.retryCount.getIntValue();
            Integer countKey = version;
            boolean countManagerChanged = composer.changedInstance(manager);
            Object countProducer = composer.rememberedValue();
            // Rebuilt only when the manager instance changes. Variant 0 of ManagerStateProducer
            // feeds countState and variant 1 feeds sizeState, both starting from the empty list.
            if (countManagerChanged || countProducer == empty) {
                countProducer = new ManagerStateProducer(manager, null, 0);
                composer.updateRememberedValue(countProducer);
            }
            Function2 countBlock = (Function2) countProducer;
            EmptyList noItems = EmptyList.INSTANCE;
            MutableState countState = ComposeUtils.produceKeyedState(noItems, countKey, countBlock, composer, 6);
            Integer searchKey = version;
            String query = (String) titleTags.getValue();
            String subtitle = (String) subtitleTags.getValue();
            // The producer captures the two saved holders and the manager, so it is rebuilt only
            // when one of them is a different object. A change of the text inside a holder is
            // picked up by the LaunchedTask keys below instead.
            boolean searchChanged = composer.changed(titleTags) | composer.changedInstance(manager) | composer.changed(subtitleTags);
            Object searchProducer = composer.rememberedValue();
            if (searchChanged || searchProducer == empty) {
                searchProducer = new SearchProducer(titleTags, manager, subtitleTags, null, 4);
                composer.updateRememberedValue(searchProducer);
            }
            Function2 searchBlock = (Function2) searchProducer;
            Object clipsValue = composer.rememberedValue();
            if (clipsValue == empty) {
                // clipsHolder starts as the empty list and is filled only by CollectProducer,
                // which receives it together with searchBlock.
                clipsValue = StateFactory.mutable(noItems);
                composer.updateRememberedValue(clipsValue);
            }
            MutableState clipsHolder = (MutableState) clipsValue;
            boolean searchBlockChanged = composer.changedInstance(searchBlock);
            Object collector = composer.rememberedValue();
            if (searchBlockChanged || collector == empty) {
                collector = new CollectProducer(searchBlock, clipsHolder, null, 3);
                composer.updateRememberedValue(collector);
            }
            Function2 collectBlock = (Function2) collector;
            CoroutineContext effectContext = composer.effectContext;
            boolean searchKeyChanged = composer.changed(searchKey);
            boolean effectChanged = composer.changed(query) | searchKeyChanged | composer.changed(subtitle);
            Object task = composer.rememberedValue();
            // A new LaunchedTask over collectBlock replaces the old one whenever the query text,
            // the retry count or the subtitle differs from the last composition.
            if (effectChanged || task == empty) {
                task = new LaunchedTask(effectContext, collectBlock);
                composer.updateRememberedValue(task);
            }
            LaunchedTask launchedTask = (LaunchedTask) task;
            Integer sizeKey = version;
            boolean sizeManagerChanged = composer.changedInstance(manager);
            Object sizeProducer = composer.rememberedValue();
            if (sizeManagerChanged || sizeProducer == empty) {
                sizeProducer = new ManagerStateProducer(manager, null, 1);
                composer.updateRememberedValue(sizeProducer);
            }
            MutableState sizeState = ComposeUtils.produceKeyedState(noItems, sizeKey, (Function2) sizeProducer, composer, 6);
            List allClips = (List) clipsHolder.getValue();
            String deviceFilter = (String) filterDeviceState.getValue();
            boolean filterChanged = composer.changed(allClips) | composer.changed(deviceFilter);
            Object filtered = composer.rememberedValue();
            // Filtering reruns only when the loaded list or the filter value changes. With no
            // filter, the loaded list itself is stored rather than a copy.
            if (filterChanged || filtered == empty) {
                if ((String) filterDeviceState.getValue() == null) {
                    filtered = (List) clipsHolder.getValue();
                } else {
                    Iterable source = (List) clipsHolder.getValue();
                    ArrayList matches = new ArrayList<>();
                    filtered = matches;
                    for (Object candidate : source) {
                        // Clips without a device name belong to this device
                        String deviceName = ((ClipRequest) candidate).sourceDevice;
                        if (deviceName == null) {
                            deviceName = manager.deviceName;
                        }
                        // Example: with filter "Laptop", deviceName "Laptop" and clips whose
                        // device names are "Laptop", null and "Phone", the first two clips are
                        // kept.
                        if (Intrinsics.areEqual(deviceName, (String) filterDeviceState.getValue())) {
                            matches.add(candidate);
                        }
                    }
                }
                composer.updateRememberedValue(filtered);
            }
            List filteredClips = (List) filtered;
            boolean clipsChanged = composer.changed(filteredClips);
            Object grouped = composer.rememberedValue();
            // Grouping reruns only when the filtered list changes, so day labels reflect the clock
            // at that moment and are not recalculated as time passes over an unchanged list.
            if (clipsChanged || grouped == empty) {
                // One clock reading serves every clip, so all labels in a pass agree on which day
                // is today.
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList groupedItems = new ArrayList<>();
                ArrayList pendingImages = new ArrayList<>();
                String lastLabel = null;
                // Insert a date header whenever the day changes; consecutive images are collected into one group
                for (ClipRequest clip : (List<ClipRequest>) filteredClips) {
                    long timestamp = clip.lastUsedAt;
                    Calendar clipDay = Calendar.getInstance();
                    clipDay.setTimeInMillis(timestamp);
                    Calendar today = Calendar.getInstance();
                    today.setTimeInMillis(currentTimeMillis);
                    String label;
                    // Fields 1 and 6 are Calendar.YEAR and Calendar.DAY_OF_YEAR. A clip falls on
                    // today when both match, in the default time zone used by
                    // Calendar.getInstance.
                    if (clipDay.get(Calendar.YEAR) == today.get(Calendar.YEAR) && clipDay.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                        // Fixed label for the current day.
                        label = "\u0421\u0435\u0433\u043e\u0434\u043d\u044f";
                    } else {
                        // Cloning and subtracting one day of the year handles year rollover: on 1
                        // January the clone moves to 31 December of the previous year, and the
                        // year comparison still holds.
                        Calendar yesterday = (Calendar) today.clone();
                        yesterday.add(Calendar.DAY_OF_YEAR, -1);
                        if (clipDay.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && clipDay.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                            // Fixed label for the previous day.
                            label = "\u0412\u0447\u0435\u0440\u0430";
                        } else {
                            // Older clips in the current year get day and month only, and earlier
                            // years add the year; for example, a clip from 5 March two years ago
                            // uses "d MMMM yyyy". Both are formatted with the "ru" locale.
                            String pattern = clipDay.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "d MMMM" : "d MMMM yyyy";
                            Locale locale = Locale.forLanguageTag("ru");
                            label = new SimpleDateFormat(pattern, locale).format(clipDay.getTime());
                        }
                    }
                    // Pending images are flushed before the new header is added, so a run of
                    // images never moves under the next day. Example: a text from today, two
                    // images from today, then a text from yesterday give header, message, image
                    // group, header, message.
                    if (!label.equals(lastLabel)) {
                        ChatGrouping.flushImages(pendingImages, groupedItems);
                        DateHeaderItem header = new DateHeaderItem();
                        header.label = label;
                        VarHandle.storeStoreFence();
                        groupedItems.add(header);
                        lastLabel = label;
                    }
                    // Images are held back instead of added, so consecutive images become one
                    // entry when a new header, a non-image clip or the end of the list flushes
                    // them.
                    if (clip.kind == ClipKind.Image) {
                        pendingImages.add(clip);
                    } else {
                        ChatGrouping.flushImages(pendingImages, groupedItems);
                        MessageItem message = new MessageItem();
                        message.clip = clip;
                        VarHandle.storeStoreFence();
                        groupedItems.add(message);
                    }
                }
                // Flushes a trailing run of images that no later clip closed.
                ChatGrouping.flushImages(pendingImages, groupedItems);
                composer.updateRememberedValue(groupedItems);
                grouped = groupedItems;
            }
            List chatItems = (List) grouped;
            ListScrollState listState = ListStates.remember(composer);
            Object scopeValue = composer.rememberedValue();
            if (scopeValue == empty) {
                scopeValue = Effects.rememberScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            Object highlightValue = composer.rememberedValue();
            if (highlightValue == empty) {
                // Holds the id of the clip to highlight, or null. It is shared with the item
                // action, and renderMessageHeader compares it with each clip id.
                highlightValue = StateFactory.mutable(null);
                composer.updateRememberedValue(highlightValue);
            }
            State highlightState = (MutableState) highlightValue;
            Object noticeValue = composer.rememberedValue();
            if (noticeValue == empty) {
                noticeValue = StateFactory.mutable(Boolean.FALSE);
                composer.updateRememberedValue(noticeValue);
            }
            MutableState noticeVisible = (MutableState) noticeValue;
            Object previewValue = composer.rememberedValue();
            if (previewValue == empty) {
                previewValue = StateFactory.mutable(null);
                composer.updateRememberedValue(previewValue);
            }
            MutableState previewState = (MutableState) previewValue;
            Object pendingValue = composer.rememberedValue();
            if (pendingValue == empty) {
                pendingValue = StateFactory.mutable(Boolean.FALSE);
                composer.updateRememberedValue(pendingValue);
            }
            MutableState actionPending = (MutableState) pendingValue;
            // The action callback is rebuilt only when the task scope or the manager instance
            // changes. It shares the highlight, pending and notice holders with ChatListContent,
            // so both sides read the same state.
            boolean actionChanged = composer.changedInstance(scope) | composer.changedInstance(manager);
            Object actionValue = composer.rememberedValue();
            if (actionChanged || actionValue == empty) {
                ItemActionLambda action = new ItemActionLambda(3);
                actionValue = action;
                action.scope = scope;
                action.highlight = highlightState;
                action.manager = manager;
                action.pending = actionPending;
                action.notice = noticeVisible;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(actionValue);
            }
            Function1 onAction = (Function1) actionValue;
            // The current time is passed on every composition, while the remembered ClockProducer
            // drives clockState; its value becomes ChatItemContext.now.
            Long startTime = System.currentTimeMillis();
            Object clockValue = composer.rememberedValue();
            if (clockValue == empty) {
                clockValue = new ClockProducer(2, null, 0);
                composer.updateRememberedValue(clockValue);
            }
            State clockState = ComposeUtils.produceState((Function2) clockValue, composer, startTime);
            String highlightedId = (String) highlightState.getValue();
            long now = ((Number) clockState.getValue()).longValue();
            Object previewCallback = composer.rememberedValue();
            if (previewCallback == empty) {
                // PreviewLambda variant 4 captures only previewState and is remembered once, since
                // that holder never changes after its slot is filled.
                PreviewLambda preview = new PreviewLambda(4);
                previewCallback = preview;
                preview.target = previewState;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(previewCallback);
            }
            Function1 onPreview = (Function1) previewCallback;
            // A new ChatItemContext is built on every composition from the manager, the
            // highlighted id, the clock value and the two callbacks, then handed to
            // ChatListContent.
            ChatItemContext itemContext = new ChatItemContext();
            itemContext.manager = manager;
            itemContext.highlightedId = highlightedId;
            itemContext.now = now;
            itemContext.onAction = onAction;
            itemContext.onPreview = onPreview;
            VarHandle.storeStoreFence();
            String pendingId = (String) manager.openClipId.getValue();
            List currentClips = (List) clipsHolder.getValue();
            // The open effect is rebuilt when the pending clip id, any of the holders or the
            // manager changes. Effects.launch then keys it on pendingId and the current clip list.
            boolean openChanged = composer.changed(pendingId) | composer.changed(clipsHolder) | composer.changed(titleTags) | composer.changed(subtitleTags) | composer.changed(filterDeviceState) | composer.changedInstance(manager);
            Object openValue = composer.rememberedValue();
            if (openChanged || openValue == empty) {
                openValue = new OpenClipEffect(pendingId, manager, clipsHolder, titleTags, subtitleTags, filterDeviceState, previewState, null);
                composer.updateRememberedValue(openValue);
            }
            Effects.launch(pendingId, currentClips, (Function2) openValue, composer);
            FillModifier fill = SizeModifiers.fillSize;
            long surfaceColor = ((AppTheme) composer.consume(ThemeLocals.THEME)).colors.surface;
            ChatListContent content = new ChatListContent();
            content.listState = listState;
            content.titleTags = titleTags;
            content.onSelect = onSelect;
            content.countState = countState;
            content.sizeState = sizeState;
            content.subtitleTags = subtitleTags;
            content.filterDeviceState = filterDeviceState;
            content.manager = manager;
            content.filteredClips = filteredClips;
            content.chatItems = chatItems;
            content.itemContext = itemContext;
            content.actionPending = actionPending;
            content.noticeVisible = noticeVisible;
            content.scope = scope;
            content.previewState = previewState;
            content.onAction = onAction;
            VarHandle.storeStoreFence();
            // ChatListContent gets every piece of state gathered above through its fields, so
            // anything it needs must be assigned here before the fence.
            SurfaceBox.render(fill, null, surfaceColor, 0L, 0.0F, ComposableLambdas.create(-2094822411, content, composer), composer, 12582918, 122);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block keeps only manager and onSelect, because all other state lives in
            // remembered slots.
            ChatListRestart restart = new ChatListRestart(0);
            restart.manager = manager;
            restart.onSelect = onSelect;
            VarHandle.storeStoreFence();
            restartScope.block = restart;
        }
    }

    /**
     * Renders a clip whose data may need loading. The state starts from ClipCache.entries for the
     * clip id, and ClipLoader produces the rest, keyed on the id so a different clip restarts
     * loading. The result is drawn inside renderMessageHeader.
     */
    public static final void renderBubble(ChatItemContext item, ClipRequest clip, UiModifier modifier, UiComposer composer, int changed) {
        composer.startRestartGroup(-1224654514);
        int flags = changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changedInstance(clip) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128);
        // 146 = 2 + 16 + 128, meaning item, clip and modifier were all reported unchanged.
        if (composer.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
            ClipSyncManager clipSyncManager = item.manager;
            Object cached = ClipCache.entries.get(clip.id);
            String clipId = clip.id;
            boolean inputsChanged = composer.changedInstance(clipSyncManager) | composer.changedInstance(clip);
            Object loader = composer.rememberedValue();
            // The loader is rebuilt when the manager or clip instance changes; produceKeyedState
            // is also keyed on the id.
            if (inputsChanged || loader == RememberSlots.EMPTY) {
                loader = new ClipLoader(clipSyncManager, clip, null, 0);
                composer.updateRememberedValue(loader);
            }
            MutableState imageState = ComposeUtils.produceKeyedState(cached, clipId, (Function2) loader, composer, 0);
            BubbleContent content = new BubbleContent(0);
            content.value = clip;
            content.holder = item;
            content.state = imageState;
            VarHandle.storeStoreFence();
            // The modifier's 0x380 bits are forwarded, so renderMessageHeader uses the caller's
            // change information instead of comparing the modifier itself, and 0xc00 sets the
            // content bits.
            renderMessageHeader(item, clip, modifier, ComposableLambdas.create(-647140393, content, composer), composer, flags & 0xe | 0xc00 | flags & 0x70 | flags & 0x380);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // BubbleContent variant 6 reuses its state field to carry the modifier for the restart
            // call.
            BubbleContent restart = new BubbleContent(6);
            restart.holder = item;
            restart.value = clip;
            restart.state = modifier;
            VarHandle.storeStoreFence();
            restartScope.block = restart;
        }
    }

    /**
     * Builds a row holding a pill-shaped field (search icon, placeholder or text input, clear
     * button) followed by the filter menu. The query text is owned by the caller, which receives
     * edits and clears through onQueryChange.
     */
    public static final void renderSearchBar(String query, Function1 onQueryChange, Function0 onFilter, UiComposer composer, int changed) {
        composer.startRestartGroup(-1101272849);
        int flags = changed | (composer.changed(query) ? 4 : 2) | (composer.changedInstance(onQueryChange) ? 32 : 16) | (composer.changedInstance(onFilter) ? 256 : 128);
        if (composer.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
            VerticalAlignment centerVertically = Alignments.centerVertically;
            MeasurePolicy rowPolicy = RowLayouts.policy(Arrangements.start, centerVertically, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalsMap locals = composer.currentLocals();
            EmptyModifier base = EmptyModifier.INSTANCE;
            UiModifier rowModifier = ModifierMaterializer.materialize(composer, base);
            // Node protocol used three times here: startNode, then createNode when inserting for
            // the first time or useNode when updating, then setters for policy, locals, key hash
            // and modifier. Each node opened this way is closed by an endGroup(true) further down,
            // so the text box, the field row and the outer row close in reverse order.
            composer.startNode();
            boolean inserting = composer.inserting;
            FactoryLambda nodeFactory = LayoutNodes.factory;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = UiNodeHolder.setPolicy;
            NodeUpdater.set(setPolicy, composer, rowPolicy);
            NodeSetter setLocals = UiNodeHolder.setLocals;
            NodeUpdater.set(setLocals, composer, locals);
            NodeSetter setKeyHash = UiNodeHolder.setKeyHash;
            NodeUpdater.set(setKeyHash, composer, hashCode);
            NodeUpdater.finishHash(composer);
            NodeSetter setModifier = UiNodeHolder.setModifier;
            NodeUpdater.set(setModifier, composer, rowModifier);
            UiModifier fieldWeight = RowModifiers.fill();
            CornerValue half = CornerValues.percent(50);
            // The field takes the remaining row width and is clipped to 50 percent corners, which
            // gives a pill shape. It then gets the theme field background and padding of 14 and
            // 11.
            UiModifier fieldModifier = Paddings.symmetric(Backgrounds.background(Clipping.clip(fieldWeight, new RoundedShape(half, half, half, half)), Theme.colors(composer).fieldBackground, RectShape.INSTANCE), 14.0F, 11.0F);
            // The icon, the text box and the clear button are spaced 8 apart and centered
            // vertically.
            MeasurePolicy fieldPolicy = RowLayouts.policy(Arrangements.spaced(8.0F), centerVertically, composer, 54);
            int fieldHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap fieldLocals = composer.currentLocals();
            UiModifier fieldMaterialized = ModifierMaterializer.materialize(composer, fieldModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, fieldPolicy);
            NodeUpdater.set(setLocals, composer, fieldLocals);
            LayoutHelpers.setKeyHash(fieldHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, fieldMaterialized);
            // The search icon is built once and cached
            ImageVector searchIcon = SearchIconCache.icon;
            // The cache is a static field, so the first composition that finds it null builds the
            // 24 by 24 path, and every later one reuses it.
            if (searchIcon == null) {
                IconBuilder builder = new IconBuilder("Outlined.Search", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                SolidBrush iconFill = new SolidBrush(BlackColor.BLACK);
                PathBuilder path = new PathBuilder(11);
                path.moveTo(15.5F, 14.0F);
                path.horizontalLineToRelative(-0.79F);
                path.lineToRelative(-0.28F, -0.27F);
                path.curveTo(15.41F, 12.59F, 16.0F, 11.11F, 16.0F, 9.5F);
                path.curveTo(16.0F, 5.91F, 13.09F, 3.0F, 9.5F, 3.0F);
                path.reflectiveCurveTo(3.0F, 5.91F, 3.0F, 9.5F);
                path.reflectiveCurveTo(5.91F, 16.0F, 9.5F, 16.0F);
                path.curveToRelative(1.61F, 0.0F, 3.09F, -0.59F, 4.23F, -1.57F);
                path.lineToRelative(0.27F, 0.28F);
                path.verticalLineToRelative(0.79F);
                path.lineToRelative(5.0F, 4.99F);
                path.lineTo(20.49F, 19.0F);
                path.lineToRelative(-4.99F, -5.0F);
                path.close();
                path.moveTo(9.5F, 14.0F);
                path.curveTo(7.01F, 14.0F, 5.0F, 11.99F, 5.0F, 9.5F);
                path.reflectiveCurveTo(7.01F, 5.0F, 9.5F, 5.0F);
                path.reflectiveCurveTo(14.0F, 7.01F, 14.0F, 9.5F);
                path.reflectiveCurveTo(11.99F, 14.0F, 9.5F, 14.0F);
                path.close();
                IconBuilder.addPath(builder, (ArrayList) path.nodes, iconFill, 14336);
                searchIcon = builder.build();
                SearchIconCache.icon = searchIcon;
            }
            IconView.draw(searchIcon, null, SizeModifiers.size(base, 20.0F), Theme.colors(composer).secondaryText, composer, 432, 0);
            UiModifier textWeight = RowModifiers.fill();
            MeasurePolicy boxPolicy = PairingDrawer.boxPolicy(Alignments.topStart, false);
            int textHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap textLocals = composer.currentLocals();
            UiModifier textMaterialized = ModifierMaterializer.materialize(composer, textWeight);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, boxPolicy);
            NodeUpdater.set(setLocals, composer, textLocals);
            LayoutHelpers.setKeyHash(textHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, textMaterialized);
            // Placeholder is shown while the query is empty
            if (query.length() == 0) {
                // Both branches open a replace group with its own key, and the shared
                // endGroup(false) closes it, so switching between an empty and a non-empty query
                // keeps the slot structure consistent.
                composer.startReplaceGroup(-596236141);
                TextStyleSpec body = Theme.typography(composer).body;
                TextView.text("\u041f\u043e\u0438\u0441\u043a", null, Theme.colors(composer).secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, body,
                        composer, 6, 0, 131066);
            } else {
                composer.startReplaceGroup(-609128731);
            }
            composer.endGroup(false);
            int callbackFlags;
            // The input shares the top-start box with the placeholder, so the placeholder sits
            // behind the empty field. callbackFlags keeps onQueryChange's change bits for the
            // clear button below.
            SearchInput.field(query, onQueryChange, SizeModifiers.fillWidth, false, TextStyleSpec.copyOf(Theme.typography(composer).body, Theme.colors(composer).primaryText, 0L, null, null, 0L, 0L, null, 16777214), null,
                    null, true, 0, 0, null, null, null, new SolidBrush(Theme.colors(composer).accent), null, composer,
                    flags & 0xe | 0x6000180 | (callbackFlags = flags & 0x70), 0, 48856);
            composer.endGroup(true);
            if (query.length() > 0) {
                composer.startReplaceGroup(1069324552);
                ImageVector clearIcon = CloseIcons.icon();
                UiModifier clearModifier = Clipping.clip(SizeModifiers.size(base, 20.0F), Shapes.circle);
                // 32 means onQueryChange was reported as a new instance, so the clear lambda that
                // captures it must be rebuilt.
                int callbackChanged = callbackFlags == 32 ? 1 : 0;
                Object clearValue = composer.rememberedValue();
                if (callbackChanged != 0 || clearValue == RememberSlots.EMPTY) {
                    ClearLambda clear = new ClearLambda(23);
                    clearValue = clear;
                    clear.onChange = onQueryChange;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(clearValue);
                }
                IconView.draw(clearIcon, "\u041e\u0447\u0438\u0441\u0442\u0438\u0442\u044c", Clickables.clickable(clearModifier, false, null, (Function0) clearValue, 15),
                        Theme.colors(composer).secondaryText, composer, 48, 0);
            } else {
                composer.startReplaceGroup(-1224022165);
            }
            composer.endGroup(false);
            // Closes the field row opened at the second startNode.
            composer.endGroup(true);
            // flags >> 6 & 0xe moves onFilter's change bits from 0x380 down to 0xe. The menu sits
            // outside the pill but inside the outer row, so it follows the field.
            FilterMenu.show(flags >> 6 & 0xe | 0x180000, ChatSlots.filterContent, onFilter, composer, null, null, null, false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            BubbleContent restart = new BubbleContent(5);
            restart.value = query;
            restart.holder = onQueryChange;
            restart.state = onFilter;
            VarHandle.storeStoreFence();
            restartScope.block = restart;
        }
    }

    /**
     * Wraps content in a box clipped to bubbleShape with tap handlers, then draws a platform
     * badge in the bottom-end corner. It also shows an animated highlight when this clip is the
     * highlighted one.
     */
    public static final void renderMessageHeader(ChatItemContext item, ClipRequest clip, UiModifier modifier, SheetContent content, UiComposer composer, int changed) {
        ClipSyncManager syncManager = item.manager;
        composer.startRestartGroup(28954218);
        int flags = (composer.changedInstance(item) ? 4 : 2) | changed | (composer.changedInstance(clip) ? 32 : 16);
        // Callers that already set bits in 0x180 supply the modifier's state; only otherwise is
        // the modifier compared here.
        if ((changed & 0x180) == 0) {
            flags |= composer.changed(modifier) ? 256 : 128;
        }
        // 1170 = 2 + 16 + 128 + 1024: item, clip, modifier and content were all reported
        // unchanged.
        if (composer.shouldExecute(flags & 1, (flags & 0x493) != 1170)) {
            UiModifier clipped = Clipping.clip(modifier, ChatContentKt.bubbleShape);
            boolean clickChanged = composer.changedInstance(item) | composer.changedInstance(clip);
            Object clickValue = composer.rememberedValue();
            RememberSlots empty = RememberSlots.EMPTY;
            // ClickLambda variants 0 and 1 both capture item and clip and are rebuilt together
            // when either instance changes. GestureConfig receives them as its last two arguments.
            if (clickChanged || clickValue == empty) {
                ClickLambda click = new ClickLambda(0);
                clickValue = click;
                click.item = item;
                click.clip = clip;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(clickValue);
            }
            Function0 onClick = (Function0) clickValue;
            boolean longClickChanged = composer.changedInstance(item) | composer.changedInstance(clip);
            Object longClickValue = composer.rememberedValue();
            if (longClickChanged || longClickValue == empty) {
                ClickLambda longClick = new ClickLambda(1);
                longClickValue = longClick;
                longClick.item = item;
                longClick.clip = clip;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(longClickValue);
            }
            Function0 onLongClick = (Function0) longClickValue;
            UiModifier gestures = clipped.then(new GestureConfig(null, null, true, true, onLongClick, onClick));
            MeasurePolicy boxPolicy = PairingDrawer.boxPolicy(Alignments.topStart, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalsMap locals = composer.currentLocals();
            UiModifier materialized = ModifierMaterializer.materialize(composer, gestures);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiNodeHolder.setPolicy, composer, boxPolicy);
            NodeUpdater.set(UiNodeHolder.setLocals, composer, locals);
            NodeUpdater.set(UiNodeHolder.setKeyHash, composer, hashCode);
            NodeUpdater.finishHash(composer);
            NodeUpdater.set(UiNodeHolder.setModifier, composer, materialized);
            // content is emitted inside the box before the badge and the highlight, so those two
            // are placed after it in the same box.
            content.invoke(composer, 6);
            String deviceName = clip.sourceDevice;
            // A clip without a device name is attributed to the manager's deviceName, as in the
            // list filter. That value must be non-null in this case, because pickPlatformIcon
            // calls equals on it.
            ImageVector platformIcon = pickPlatformIcon(deviceName == null ? syncManager.deviceName : deviceName, clip.sourceKind, syncManager.deviceName);
            // The badge description depends only on whether the desktop icon was chosen; every
            // other result gets the second fixed string.
            String badgeDescription = platformIcon.equals(DesktopIcon.get()) ? "\u0421 Mac" : "\u0421 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0430";
            // Badge geometry: aligned bottom-end, inset by 6, size 18, clipped to a circle. Below
            // it is then filled with the surface color at 0.75 alpha and padded by 3, so the icon
            // sits inside the disc.
            UiModifier badge = Clipping.clip(SizeModifiers.size(Paddings.all(BoxScope.align(EmptyModifier.INSTANCE, Alignments.bottomEnd), 6.0F), 18.0F), Shapes.circle);
            LocalKey themeKey = ThemeLocals.THEME;
            IconView.draw(platformIcon, badgeDescription, Paddings.all(Backgrounds.background(badge, BlackColor.withAlpha(0.75F, ((AppTheme) composer.consume(themeKey)).colors.surface), RectShape.INSTANCE), 3.0F), ((AppTheme) composer.consume(themeKey)).colors.secondaryText, composer, 0, 0);
            // The highlight animates in and out as highlightedId starts or stops equalling this
            // clip's id.
            AnimatedBox.visibility(Intrinsics.areEqual(item.highlightedId, clip.id), new ExpandSpec(Alignments.centerStart, true), Transitions.enter(null, 3), Transitions.exit(null, 3), null, ChatSlots.highlightContent, composer, 200064);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }

        RestartScope restartGroup = composer.endRestartGroup();
        if (restartGroup != null) {
            // Unlike the other restart blocks, this one also stores the caller's changed bits, so
            // a re-run keeps the caller's modifier and content flags.
            MessageHeaderRestart restart = new MessageHeaderRestart(2);
            restart.item = item;
            restart.clip = clip;
            restart.modifier = modifier;
            restart.content = content;
            restart.flags = changed;
            VarHandle.storeStoreFence();
            restartGroup.block = restart;
        }
    }

    /**
     * Starts from the theme caption style and overrides two text-unit arguments with 11 sp and 14
     * sp.
     */
    public static final TextStyleSpec getCaptionTextStyle(UiComposer composer) {
        long fontSize = TextUnits.sp(11);

        return TextStyleSpec.copyOf(((AppTheme) composer.consume(ThemeLocals.THEME)).typography.caption, 0L, fontSize, null, null, 0L, TextUnits.sp(14), null, 16646141);
    }


    /**
     * Rules in order: platform "mac" or "windows" gives the desktop icon, and any other non-null
     * platform gives the phone icon. With no platform, a device equal to deviceName counts as
     * this device and gets the phone icon; otherwise devicePattern decides. Example: platform
     * null, device "my laptop" and deviceName "Pixel" give desktop, while device "tablet" gives
     * phone.
     */
    public static final ImageVector pickPlatformIcon(final String device, String platform, final String deviceName) {
        if (Intrinsics.areEqual(platform, "mac") || Intrinsics.areEqual(platform, "windows")) {
            return DesktopIcon.get();
        }
        if (platform != null) {
            return PhoneIcon.get();
        }
        // device must be non-null here since equals is called on it; a null deviceName only makes
        // the comparison false.
        if (device.equals(deviceName)) {
            return PhoneIcon.get();
        }
        if (devicePattern.pattern.matcher(device).find()) {
            return DesktopIcon.get();
        }
        return PhoneIcon.get();
    }

    /**
     * Accepts surrounding whitespace, an optional leading # and 3, 6 or 8 hex digits. Any
     * exception on the way, such as one from a non-hex character, turns into the UNSPECIFIED color
     * instead of propagating.
     */
    public static final long parseHexColor(String hex) {
        Object result;
        try {
            String trimmed = StringsKt.trim(hex).toString();
            String digits = StringsKt.removePrefix(trimmed, "#");
            // Short form: each digit is doubled
            if (digits.length() == 3) {
                ArrayList<String> doubled = new ArrayList<>(digits.length());
                for (int i = 0; i < digits.length(); i++) {
                    char digit = digits.charAt(i);
                    doubled.add("" + digit + digit);
                }
                // Example: "#abc" is trimmed to "abc", then doubled and joined to "aabbcc".
                digits = CollectionUtils.joinToString(doubled, "", null, null, null, 62);
            }

            // RRGGBBAA is reordered to AARRGGBB; without alpha the color is opaque
            String argb = digits.length() == 8 ? digits.substring(6) + digits.substring(0, 6) : "FF" + digits;
            CharsKt.checkRadix(16);
            // The parsed long is narrowed to int, which keeps all 32 ARGB bits of an 8-digit
            // value, before intColor converts it.
            result = BlackColor.box(ComposeUtils.intColor((int) Long.parseLong(argb, 16)));
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }

        // A captured failure is replaced by BlackColor.UNSPECIFIED, so the method always returns a
        // color value, and callers detect bad input by checking for UNSPECIFIED.
        if (result instanceof Failure) {
            result = BlackColor.box(BlackColor.UNSPECIFIED);
        }
        return ((BlackColor) result).value;
    }
}
