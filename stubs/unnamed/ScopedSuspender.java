/* Stand-in for a suspend function that waits for the first value of a flow. */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowKt;

public abstract class ScopedSuspender {
    public static Object run(kotlinx.coroutines.CoroutineScope scope, DataFlow flow, kotlin.coroutines.Continuation completion) {
        ScopedContinuation frame;
        if (completion instanceof ScopedContinuation && (((ScopedContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ScopedContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ScopedContinuation(completion);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.scope = scope;
                frame.flow = flow;
                frame.label = 1;
                result = FlowKt.first(flow.values, frame);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return result;
    }
}
