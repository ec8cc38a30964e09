package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Kind 1: the status sheet's text when this phone is not paired (none yet, or a different key). */
public final class CloseAction implements Function3 {
    public final int kind;
    public ClipSyncManager manager;

    public CloseAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changed) {
        UiComposer composer = (UiComposer) composerArg;
        String text = manager.getSyncStatus() == SyncState.Wrong
                ? "Ключ не совпадает с Mac"
                : "Телефон ещё не подключён к Mac";
        TextView.text(text, null, Theme.colors(composer).primaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, Theme.typography(composer).body, composer, 0, 0, 0);
        return Unit.INSTANCE;
    }
}
