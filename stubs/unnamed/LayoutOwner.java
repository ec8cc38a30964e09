/* Stand-in for a layout owner whose layout suspends once, under the caller's job. */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.YieldKt;

public final class LayoutOwner {
    public final Object layout(long constraints, Object token, kotlin.coroutines.Continuation completion) {
        LayoutContinuation frame;
        if (completion instanceof LayoutContinuation && (((LayoutContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (LayoutContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new LayoutContinuation(this, completion);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.job = (kotlinx.coroutines.Job) frame.getContext().get(kotlinx.coroutines.Job.Key);
                frame.label = 1;
                if (YieldKt.yield(frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return kotlin.Unit.INSTANCE;
    }
}
