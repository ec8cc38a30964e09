/*
 * Handles the Mac pairing buttons, chosen by kind. Kinds 18 and 19 only set flag to true. Any
 * other kind reads the entered code, launches manager.pairWithKey with it on coroutineScope, and
 * when that job ends, checks the manager's sync status. The shared flag and code states tie this
 * class to the pairing screen.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 18 shows this phone's code for a Mac, kind 19 opens the code entry (both set flag); kind
 * 20 pairs with the entered code and closes the entry when the code is accepted.
 */
public final class ShowCodeAction implements Function0 {
    /**
     * Only 18 and 19 are matched explicitly; every other value takes the pairing branch.
     */
    public final int kind;
    public MutableState flag;
    public MutableState code;
    public ClipSyncManager manager;
    public CoroutineScope coroutineScope;

    public ShowCodeAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 18:
            case 19:
                flag.setValue(Boolean.TRUE);
                break;
            default: {
                // The code is read once, at click time, so edits made while pairing runs do not
                // change this attempt.
                String entered = (String) code.getValue();
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (receiver, continuation) -> manager.pairWithKey(entered, (Continuation) continuation))
                        .invokeOnCompletion(cause -> {
                            // invokeOnCompletion runs however the job ended, so this status check
                            // decides the outcome. If the status is not Ready, the entry stays
                            // open and keeps the typed code for another try.
                            if (manager.getSyncStatus() == SyncState.Ready) {
                                flag.setValue(Boolean.FALSE);
                                code.setValue("");
                            }
                            return Unit.INSTANCE;
                        });
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
