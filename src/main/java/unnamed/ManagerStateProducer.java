/*
 * A two-step suspend lambda. create makes a fresh copy that targets the MutableState passed as
 * value, and invoke runs that copy. invokeSuspend loads the list on the IO dispatcher through
 * DeviceKeySyncSuspend, then writes the result into state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** Produces a list read from the manager's store: kind 0 the devices clips came from, kind 1 the boards. */
public final class ManagerStateProducer extends Awaitable {
    final ClipSyncManager manager;
    final int kind;
    /**
     * Label 0 means the load has not started; label 1 means it was launched, and the next resume
     * carries its result.
     */
    int label;
    MutableState state;

    public ManagerStateProducer(ClipSyncManager manager, Continuation completion, int kind) {
        super(2, completion);
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        ManagerStateProducer copy = new ManagerStateProducer(manager, completion, kind);
        copy.state = (MutableState) value;
        return copy;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ManagerStateProducer) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            // Kind 0 maps to DeviceKeySyncSuspend kind 6 and any other kind to 5. Passing this as
            // the continuation means a suspended withContext later resumes invokeSuspend with
            // label 1.
            result = BuildersKt.withContext(Dispatchers.getIO(), new DeviceKeySyncSuspend(manager, null, kind == 0 ? 6 : 5), this);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        // Reached either straight after a withContext that did not suspend, or on resume; in both
        // cases result is the loaded list.
        state.setValue(result);
        return Unit.INSTANCE;
    }
}
