/*
 * Draws the updater's dialog and the status sheet's check row from UpdateManager's flows. show
 * turns the status and lastResult flows into Compose state and picks one pane or none. It wires
 * the buttons to UpdateAction instances that share a remembered asking flag. checkRow keeps a
 * remembered check value and renders it as three forms: null for idle, TRUE for checking and FALSE
 * for up to date. UpdateAction kind 5 moves check between these values.
 */
package unnamed;

import android.app.Activity;

import androidx.compose.runtime.MutableState;

import com.velsatix.cliplark.CliplarkApp;

import kotlin.jvm.functions.Function0;

/**
 * The updates kit's dialog from the UpdateDialogConfig CliplarkApp builds: over the screen while
 * the updater's state calls for it (found and ready, install permission, downloading, installing,
 * failed), and the manual check row of the status sheet.
 */
public final class UpdateDialog {
    private UpdateDialog() {
    }

    /**
     * Each button gets a fresh UpdateAction that holds the manager, the activity and the state it
     * toggles.
     */
    private static UpdateAction action(int kind, UpdateManager manager, Activity activity, MutableState state) {
        UpdateAction action = new UpdateAction(kind);
        action.manager = manager;
        action.activity = activity;
        action.state = state;
        return action;
    }

    private static void text(String text, long color, UiComposer composer) {
        ChatSlots.text(text, null, color, Theme.typography(composer).body, composer);
    }

    /** Two text buttons in a row. */
    private static void buttons(String first, Function0 onFirst, String second, Function0 onSecond, UiComposer composer) {
        // Both buttons use the accent colour; the row opened on the next line is closed by
        // endGroup(true) after the second button.
        long accent = Theme.colors(composer).accent;
        LayoutNodes.start(RowLayouts.policy(Arrangements.spaced(24.0F), Alignments.centerVertically, composer, 0), EmptyModifier.INSTANCE, composer);
        ChatSlots.text(first, Clickables.clickable(EmptyModifier.INSTANCE, false, null, onFirst, 15), accent, Theme.typography(composer).body, composer);
        ChatSlots.text(second, Clickables.clickable(EmptyModifier.INSTANCE, false, null, onSecond, 15), accent, Theme.typography(composer).body, composer);
        composer.endGroup(true);
    }

    /** The config's icon as a plain placeholder: a solid circle, red for the error icon. */
    private static void icon(Object icon, UiComposer composer) {
        // Only an ErrorIcon is drawn red; every other icon value, including null, gets the theme
        // accent.
        long color = icon instanceof ErrorIcon ? ComposeUtils.intColor(0xFFD32F2F) : Theme.colors(composer).accent;
        LayoutNodes.start(PairingDrawer.boxPolicy(Alignments.topStart, false), Backgrounds.background(SizeModifiers.size(EmptyModifier.INSTANCE, 32.0F), color, Shapes.circle), composer);
        composer.endGroup(true);
    }

    public static void show(Activity activity, UiComposer composer) {
        UpdateManager manager = ((CliplarkApp) activity.getApplication()).updateManager;
        UpdateDialogConfig config = manager.dependencies.dialogConfig;
        AppColors colors = Theme.colors(composer);
        // The outer group closes with the last endGroup(false) in this method.
        composer.startReplaceGroup(-1424011906);
        // produceState starts from the flow's current value, so the first frame already shows the
        // right pane before collection begins.
        Object state = ComposeUtils.produceState(new FlowProducer(manager.status, null), composer, manager.status.getValue()).getValue();
        Object error = ComposeUtils.produceState(new FlowProducer(manager.lastResult, null), composer, manager.lastResult.getValue()).getValue();
        // asking survives recomposition. UpdateAction kind 0 sets it to the inverse of the install
        // permission, and TRUE turns the ReadyToInstall pane into the permission pane.
        MutableState asking = ContentLambda.remember(composer, Boolean.FALSE);
        // State wins over error: a ReadyToInstall state gives 1, or 2 when asking is TRUE;
        // Downloading gives 3 and Installing gives 4. Only when the state is none of these does a
        // non-null lastResult give 5. INITIAL with no error gives 0, which draws nothing.
        int shown = state instanceof ReadyToInstall ? (Boolean.TRUE.equals(asking.getValue()) ? 2 : 1)
                : state instanceof Downloading ? 3 : state instanceof Installing ? 4 : error != null ? 5 : 0;
        // The pane number is the group key, so each pane gets its own group; the matching
        // endGroup(false) follows the if block.
        composer.startReplaceGroup(shown);
        if (shown != 0) {
            LayoutNodes.start(ColumnLayouts.columnMeasurePolicy(Arrangements.spaced(8.0F), Alignments.start, composer, 0),
                    Paddings.all(Backgrounds.background(BoxScope.align(SizeModifiers.fillWidth, Alignments.centerStart), colors.surface, RectShape.INSTANCE), 24.0F), composer);
            if (shown == 1) {
                Release release = ((ReadyToInstall) state).release;
                icon(config.foundIcon, composer);
                text((String) config.foundTitle.invoke(release), colors.primaryText, composer);
                text((String) config.foundMessage.invoke(release), colors.secondaryText, composer);
                text((String) config.foundDetails.invoke(release), colors.secondaryText, composer);
                // «Позже» is on the left and «Обновить» on the right; both receive asking, which
                // kind 0 may set to show the permission pane.
                buttons(config.laterLabel, action(1, manager, activity, asking), config.updateLabel, action(0, manager, activity, asking), composer);
            } else if (shown == 2) {
                text(config.permissionTitle, colors.primaryText, composer);
                text(config.permissionMessage, colors.secondaryText, composer);
                ClickLambda cancel = new ClickLambda(2);
                cancel.state = asking;
                // «Открыть настройки» registers for the next resume, opens the settings intent
                // and, on return, runs the install check again.
                buttons(config.cancelLabel, cancel, config.openSettingsLabel, action(2, manager, activity, asking), composer);
            } else if (shown == 3) {
                text(config.downloadingLabel, colors.primaryText, composer);
                // The progress formatter receives the whole Downloading state, with its done and
                // total byte counts.
                text((String) config.downloadProgress.invoke(state), colors.secondaryText, composer);
            } else if (shown == 4) {
                text(config.installingLabel, colors.primaryText, composer);
            } else {
                icon(config.failedIcon, composer);
                text(config.failedTitle, colors.primaryText, composer);
                text((String) config.failedMessage.invoke(error), colors.secondaryText, composer);
                // Close and retry touch no dialog state, so they get null. Both clear lastResult,
                // and retry also launches a new UpdateJob.
                buttons(config.closeLabel, action(4, manager, activity, null), config.retryLabel, action(3, manager, activity, null), composer);
            }
            // Closes the column opened for the pane.
            composer.endGroup(true);
        }
        composer.endGroup(false);
        composer.endGroup(false);
    }

    /** The status sheet's row: the app's version and «Проверить обновления» («Проверяю…», then «У тебя последняя версия» with «Хорошо»). */
    public static void checkRow(Activity activity, UiComposer composer) {
        UpdateManager manager = ((CliplarkApp) activity.getApplication()).updateManager;
        UpdateDialogConfig config = manager.dependencies.dialogConfig;
        AppColors colors = Theme.colors(composer);
        composer.startReplaceGroup(1790521473);
        // null until the check link is pressed.
        MutableState check = ContentLambda.remember(composer, null);
        LayoutNodes.start(RowLayouts.policy(Arrangements.spaced(16.0F), Alignments.centerVertically, composer, 0), EmptyModifier.INSTANCE, composer);
        text(config.versionLabel + " " + manager.versionName, colors.secondaryText, composer);
        if (check.getValue() == null) {
            // Kind 5 sets check to TRUE. When its job completes, it sets FALSE only if the state
            // is INITIAL and there is no error, and otherwise sets null, which shows this link
            // again.
            ChatSlots.text(config.checkLabel, Clickables.clickable(EmptyModifier.INSTANCE, false, null, action(5, manager, activity, check), 15), colors.accent, Theme.typography(composer).body, composer);
        } else if (Boolean.TRUE.equals(check.getValue())) {
            text(config.checkingLabel, colors.secondaryText, composer);
        } else {
            text(config.upToDateLabel, colors.primaryText, composer);
            ClickLambda ok = new ClickLambda(3);
            ok.state = check;
            ChatSlots.text(config.okLabel, Clickables.clickable(EmptyModifier.INSTANCE, false, null, ok, 15), colors.accent, Theme.typography(composer).body, composer);
        }
        composer.endGroup(true);
        composer.endGroup(false);
    }
}
