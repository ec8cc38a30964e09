/*
 * Keeps a produced state ticking: it suspends for one minute, writes the current wall-clock time
 * in milliseconds, and repeats for as long as the coroutine lives. It writes nothing at start, so
 * the first update comes a minute after launch.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.DelayKt;

/** Kind 0: moves the produced clock value on once a minute. */
public final class ClockProducer extends Awaitable {
    final int kind;
    int label;
    MutableState state;

    public ClockProducer(int arity, Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        // Arity is fixed at 2 here, whatever the original was built with; the state to update
        // arrives as value.
        ClockProducer copy = new ClockProducer(2, completion, kind);
        copy.state = (MutableState) value;
        return copy;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ClockProducer) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Label 1 means this is a resume after a finished delay, so the time is written before the
        // next wait.
        if (label == 1) {
            state.setValue(System.currentTimeMillis());
        }
        while (true) {
            label = 1;
            // Waits 60,000 ms; when the delay suspends, control returns and the next resume
            // re-enters with label 1.
            if (DelayKt.delay(60_000L, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            state.setValue(System.currentTimeMillis());
        }
    }
}
