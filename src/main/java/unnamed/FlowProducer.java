/*
 * Mirrors a state flow into a produced state: each value the flow emits, starting with its current
 * one, is written to the state. The state arrives through create, and collection runs until the
 * coroutine is cancelled.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;

/** Collects one of the updater's state flows into the produced state (it never completes). */
public final class FlowProducer extends Awaitable {
    final StateFlow flow;
    MutableState state;

    public FlowProducer(StateFlow flow, Continuation completion) {
        super(2, completion);
        this.flow = flow;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        FlowProducer copy = new FlowProducer(flow, completion);
        copy.state = (MutableState) value;
        return copy;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((FlowProducer) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Copied to a local so the collector lambda captures the state given to this copy.
        MutableState state = this.state;
        // Collecting a state flow never returns normally, so this result is passed straight up,
        // normally the suspension marker.
        return flow.collect((value, continuation) -> {
            state.setValue(value);
            return Unit.INSTANCE;
        }, this);
    }
}
