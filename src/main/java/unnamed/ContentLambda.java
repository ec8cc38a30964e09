/*
 * Rebuilds the whole screen on every composition: it picks the theme from the system night mode,
 * keeps five UI flags and a coroutine scope in the composer's remembered slots, then emits one box
 * holding the history list, the sign-in button, the status sheet and the update dialog. Each
 * optional part opens replace group 1 when shown and group 0 when not, and a shared endGroup
 * follows, so slot positions line up from one composition to the next. Click handlers are small
 * lambda objects whose fields are filled in before they are attached.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.velsatix.cliplark.MainActivity;

import java.util.Base64;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kind 0, the activity's root content: the app theme (dark with the system night mode), the
 * history screen, and over it the status sheet while it is open (MacPairingLambda kind 1 fills
 * it), with this phone's code or the code entry when their buttons were pressed.
 */
public final class ContentLambda implements Function2 {
    public final int kind;
    public MainActivity activity;

    public ContentLambda(int kind) {
        this.kind = kind;
    }

    /**
     * Returns the state in the composer's next slot, creating it from initial only the first time;
     * later calls return the saved state and ignore initial. Because slots are matched by
     * position, these calls must run in the same order every composition.
     */
    static MutableState remember(UiComposer composer, Object initial) {
        Object value = composer.rememberedValue();
        if (value == RememberSlots.EMPTY) {
            value = StateFactory.mutable(initial);
            composer.updateRememberedValue(value);
        }
        return (MutableState) value;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        ClipSyncManager manager = MainViewModels.get(activity);
        // The mask 48 keeps the night-mode bits, and 32 means night: uiMode 33 gives dark, 17
        // gives light.
        boolean dark = (activity.getResources().getConfiguration().uiMode & 48) == 32;
        // Everything read from Theme below comes from this provider; it is closed by endProviders
        // as the last step.
        composer.startProviders(ThemeLocals.THEME, AppTheme.of(dark));
        AppColors colors = Theme.colors(composer);
        AppTypography typography = Theme.typography(composer);
        MutableState sheetOpen = remember(composer, Boolean.FALSE);
        MutableState scanning = remember(composer, Boolean.FALSE);
        MutableState showCode = remember(composer, Boolean.FALSE);
        MutableState enterCode = remember(composer, Boolean.FALSE);
        MutableState code = remember(composer, "");
        // The scope takes the slot right after the five states, so the same scope is handed out on
        // each recomposition.
        Object scopeValue = composer.rememberedValue();
        if (scopeValue == RememberSlots.EMPTY) {
            scopeValue = Effects.rememberScope(composer);
            composer.updateRememberedValue(scopeValue);
        }
        CoroutineScope scope = (CoroutineScope) scopeValue;
        // One handler object, given the sheet flag, serves both the history list and «Закрыть».
        ClickLambda toggleSheet = new ClickLambda(2);
        toggleSheet.state = sheetOpen;

        // The outer full-size box; it is closed by endGroup(true) just before endProviders.
        LayoutNodes.start(PairingDrawer.boxPolicy(Alignments.topStart, false), SizeModifiers.fillSize, composer);
        ChatContentKt.renderChatList(manager, toggleSheet, composer, 0);
        // Signed out: the Google sign-in button, at the bottom over the history.
        if (manager.getAccountId() == null) {
            // Group 1 here and group 0 in the else branch are both closed by the single endGroup
            // after the if.
            composer.startReplaceGroup(1);
            SignInAction signIn = new SignInAction(0);
            signIn.manager = manager;
            signIn.scope = scope;
            ChatSlots.text("Войти через Google", Clickables.clickable(Paddings.all(Backgrounds.background(BoxScope.align(SizeModifiers.fillWidth, Alignments.bottomEnd),
                    colors.surface, RectShape.INSTANCE), 16.0F), false, null, signIn, 15), colors.accent, typography.body, composer);
        } else {
            composer.startReplaceGroup(0);
        }
        composer.endGroup(false);
        if (Boolean.TRUE.equals(sheetOpen.getValue())) {
            composer.startReplaceGroup(1);
            // MacPairingLambda kind 1 appends the sheet's items; each is then drawn inside a
            // replace group keyed by its own key, so its slots follow the key rather than its
            // place in the list.
            SheetItems sheet = new SheetItems();
            MacPairingLambda pairing = new MacPairingLambda(1);
            pairing.first = manager;
            pairing.second = scope;
            pairing.third = activity;
            pairing.fourth = scanning;
            pairing.fifth = showCode;
            pairing.sixth = enterCode;
            pairing.invoke(sheet);
            // The sheet column, 8 dp between children, padded 16, aligned to the bottom; closed by
            // endGroup(true) after «Закрыть».
            LayoutNodes.start(ColumnLayouts.columnMeasurePolicy(Arrangements.spaced(8.0F), Alignments.start, composer, 0),
                    Paddings.all(Backgrounds.background(BoxScope.align(SizeModifiers.fillWidth, Alignments.bottomEnd), colors.surface, RectShape.INSTANCE), 16.0F), composer);
            for (SheetContent item : sheet.items) {
                composer.startReplaceGroup(item.key);
                item.invoke(null, composer, 6);
                composer.endGroup(false);
            }
            // Loaded on each composition while the sheet is open; the code line needs both
            // showCode set and a key present, and shows "cliplark-key:1:" followed by the key
            // bytes in unpadded URL-safe Base64.
            AesGcmCipher key = manager.loadSyncKey();
            if (Boolean.TRUE.equals(showCode.getValue()) && key != null) {
                composer.startReplaceGroup(1);
                ChatSlots.text("cliplark-key:1:" + Base64.getUrlEncoder().withoutPadding().encodeToString(key.key), null, colors.primaryText, typography.body, composer);
            } else {
                composer.startReplaceGroup(0);
            }
            composer.endGroup(false);
            if (Boolean.TRUE.equals(enterCode.getValue())) {
                composer.startReplaceGroup(1);
                // PreviewLambda kind 4 writes each edit into code; ShowCodeAction below gets the
                // flag, the code, the manager and the scope for «Подключить».
                PreviewLambda setCode = new PreviewLambda(4);
                setCode.target = code;
                SearchInput.field((String) code.getValue(), setCode, Backgrounds.background(SizeModifiers.fillWidth, colors.fieldBackground, RectShape.INSTANCE), false,
                        TextStyleSpec.copyOf(typography.body, colors.primaryText, 0L, null, null, 0L, 0L, null, 16777214), null, null, true, 0, 0, null, null, null,
                        new SolidBrush(colors.accent), null, composer, 0, 0, 0);
                ShowCodeAction pair = new ShowCodeAction(20);
                pair.flag = enterCode;
                pair.code = code;
                pair.manager = manager;
                pair.coroutineScope = scope;
                ChatSlots.text("Подключить", Clickables.clickable(EmptyModifier.INSTANCE, false, null, pair, 15), colors.accent, typography.body, composer);
            } else {
                composer.startReplaceGroup(0);
            }
            composer.endGroup(false);
            // Signed in: the user's two choices (a toggle or its label writes its preference and the manager's state), and «Выйти».
            if (manager.getAccountId() != null) {
                composer.startReplaceGroup(1);
                // Each pair is a preference key and the label shown for it.
                for (String[] choice : new String[][] {{"copiesToClipboard", "Копировать новое с Mac"}, {"sendBanner", "Уведомлять о присланном"}}) {
                    // Writes the opposite of the current value, so true becomes false; the label
                    // and the toggle share this one function, so either flips the same preference.
                    kotlin.jvm.functions.Function0 flip = () -> {
                        manager.setChoice(choice[0], !manager.getChoice(choice[0]));
                        return Unit.INSTANCE;
                    };
                    // One row per choice, closed by endGroup(true) at the end of each pass.
                    LayoutNodes.start(RowLayouts.policy(Arrangements.start, Alignments.centerVertically, composer, 0), SizeModifiers.fillWidth, composer);
                    ChatSlots.text(choice[1], Clickables.clickable(RowModifiers.fill(), false, null, flip, 15), colors.primaryText, typography.body, composer);
                    SizedPainterLambda toggle = new SizedPainterLambda();
                    toggle.packedSize = 9205357640488583168L;
                    // The toggle shows the value read now; it is redrawn with the new one on the
                    // next composition.
                    toggle.dark = manager.getChoice(choice[0]);
                    toggle.modifier = EmptyModifier.INSTANCE;
                    toggle.callback = flip;
                    toggle.invoke(composer, 0);
                    composer.endGroup(true);
                }
                // «Выйти» closes the sheet and signs out.
                SignInAction signOut = new SignInAction(1);
                signOut.manager = manager;
                signOut.scope = scope;
                signOut.state = sheetOpen;
                ChatSlots.text("Выйти", Clickables.clickable(EmptyModifier.INSTANCE, false, null, signOut, 15), colors.accent, typography.body, composer);
            } else {
                composer.startReplaceGroup(0);
            }
            composer.endGroup(false);
            // The updater's manual check row: the app's version and «Проверить обновления».
            UpdateDialog.checkRow(activity, composer);
            // Reuses the same handler the history list got.
            ChatSlots.text("Закрыть", Clickables.clickable(EmptyModifier.INSTANCE, false, null, toggleSheet, 15), colors.accent, typography.body, composer);
            composer.endGroup(true);
        } else {
            composer.startReplaceGroup(0);
        }
        composer.endGroup(false);
        // The update dialog, over the screen while the updater's state calls for it.
        UpdateDialog.show(activity, composer);
        // Closes the outer box before the theme providers, the reverse of the order they were
        // opened.
        composer.endGroup(true);
        composer.endProviders();
        return Unit.INSTANCE;
    }
}
