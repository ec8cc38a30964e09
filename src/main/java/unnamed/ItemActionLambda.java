package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 3, the tap on a clip: copies it back onto the clipboard, raises its last use so it moves to
 * the top, then highlights it and shows the «copied» chip.
 */
public final class ItemActionLambda implements Function1 {
    public final int kind;
    public CoroutineScope scope;
    public State highlight;
    public ClipSyncManager manager;
    public MutableState pending;
    public MutableState notice;

    public ItemActionLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        ClipRequest clip = (ClipRequest) arg;
        pending.setValue(Boolean.TRUE);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (receiver, continuation) -> {
            ClipDatabase store = manager.database;
            ClipRequest full = store.getClip(clip.id, true);
            if (full != null) {
                manager.clipboardHelper.writeClipboard(full, store.findImageFile(clip.id));
                ClipRequest used = ClipRequest.copy(full, System.currentTimeMillis(), null, 3967);
                try {
                    store.saveClip(used, used.hash(), true, false);
                } catch (IOException notSaved) {
                    // copied, but it stays where it was in the history
                }
            }
            ((MutableState) highlight).setValue(clip.id);
            notice.setValue(Boolean.TRUE);
            pending.setValue(Boolean.FALSE);
            manager.bumpRetryCount();
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
