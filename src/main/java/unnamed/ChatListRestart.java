package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts renderChatList with the manager and onSelect (kind 0). */
public final class ChatListRestart implements Function2 {
    public final int kind;
    public ClipSyncManager manager;
    public Function0 onSelect;

    public ChatListRestart(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ChatContentKt.renderChatList(manager, onSelect, (UiComposer) composer, (Integer) changed | 1);
        return Unit.INSTANCE;
    }
}
